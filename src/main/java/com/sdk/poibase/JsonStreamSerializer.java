/*
 * Turns a request object into a body stream. Gson converts the object to a JSON tree, then the
 * JSON text of each top-level field value is joined with no keys or separators.
 */
package com.sdk.poibase;

import com.didichuxing.foundation.gson.GsonAdapter;
import com.didichuxing.foundation.codec.Serializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class JsonStreamSerializer extends Serializer<Object> {

    public JsonStreamSerializer() {
    }

    @Override
    public InputStream serialize(Object request) throws IOException {

        StringBuilder sb = new StringBuilder();


        JsonElement jsonTree = new GsonAdapter().getGson().toJsonTree(request);

        // Throws if the request does not serialize to a JSON object, for example a null request,
        // which Gson turns into JsonNull.
        JsonObject jsonObject = jsonTree.getAsJsonObject();

        // Concatenates the JSON text of every top-level field value, without the keys.
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            JsonElement element = entry.getValue();
            // For fields a=1 and b="x", the output is 1"x".
            sb.append(element.toString());
        }

        return new ByteArrayInputStream(sb.toString().getBytes());
    }
}
