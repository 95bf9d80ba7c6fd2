/*
 * Turns a response stream into T through one shared Gson, which is thread-safe, and decodes the
 * bytes as UTF-8.
 */
package com.didi.sdk.foundation.net.json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * Reads a JSON response body into the callback's type.
 */
public class GsonDeserializer<T> {

    private static final Gson GSON = new Gson();

    private final Type type;

    public GsonDeserializer(Type type) {
        this.type = type;
    }

    public T deserialize(InputStream in) throws IOException, JsonParseException {
        // Closing the reader also closes the stream passed in.
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            // On an empty stream Gson returns null instead of throwing.
            return GSON.fromJson(reader, type);
        }
    }
}
