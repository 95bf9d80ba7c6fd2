// Stands in for the maker's gson bridge (com.didichuxing.foundation.gson.GsonAdapter): the Gson
// instance the serializers share.
package com.didichuxing.foundation.gson;

import com.google.gson.Gson;

public class GsonAdapter {

    private static final Gson GSON = new Gson();

    public Gson getGson() {
        return GSON;
    }
}
