// Stands in for the maker's gson bridge (com.didichuxing.foundation.gson.twohundredfortyninekuukbowz_2):
// the JSON response deserializer under the name the services use; reads the body into the
// callback's result type.
package com.didichuxing.foundation.gson;

import java.lang.reflect.Type;

public class twohundredfortyninekuukbowz_2<T> extends GsonDeserializer<T> {

    public twohundredfortyninekuukbowz_2(Type type) {
        super(type);
    }
}
