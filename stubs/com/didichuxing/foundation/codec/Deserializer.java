// Stands in for the maker's codec library (com.didichuxing.foundation.codec.Deserializer): reads a
// response body into a value.
package com.didichuxing.foundation.codec;

import java.io.IOException;
import java.io.InputStream;

public abstract class Deserializer<T> {

    public abstract T deserialize(InputStream in) throws IOException;
}
