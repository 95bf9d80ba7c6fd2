// Stands in for the maker's io library (com.didichuxing.foundation.io; the tree names this class
// PermissionChecker): the string deserializer, which reads a whole body as UTF-8 text.
package com.didichuxing.foundation.io;

import com.didichuxing.foundation.codec.Deserializer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class PermissionChecker extends Deserializer<String> {

    @Override
    public String deserialize(InputStream in) throws IOException {
        byte[] bytes = new MapController().deserialize(in);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
