// Stands in for the maker's gson bridge (com.didichuxing.foundation.gson.GsonDeserializer): reads a
// JSON body into the given type.
package com.didichuxing.foundation.gson;

import com.didichuxing.foundation.codec.Deserializer;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class GsonDeserializer<T> extends Deserializer<T> {

    private final Type type;

    public GsonDeserializer(Type type) {
        this.type = type;
    }

    @Override
    public T deserialize(InputStream in) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new GsonAdapter().getGson().fromJson(reader, type);
        } catch (JsonParseException e) {
            throw new IOException(e);
        }
    }
}
