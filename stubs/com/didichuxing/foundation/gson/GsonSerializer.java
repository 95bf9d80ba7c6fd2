// Stands in for the maker's gson bridge (com.didichuxing.foundation.gson.GsonSerializer): writes a
// request value as a JSON body.
package com.didichuxing.foundation.gson;

import com.didichuxing.foundation.codec.Serializer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class GsonSerializer<T> extends Serializer<T> {

    @Override
    public InputStream serialize(T value) {
        return new ByteArrayInputStream(new GsonAdapter().getGson().toJson(value).getBytes(StandardCharsets.UTF_8));
    }
}
