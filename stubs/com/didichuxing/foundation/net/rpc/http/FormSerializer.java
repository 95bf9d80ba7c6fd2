// Stands in for the maker's RPC library (com.didichuxing.foundation.net.rpc.http.FormSerializer):
// writes a map as an application/x-www-form-urlencoded body.
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.codec.Serializer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class FormSerializer extends Serializer<Map<String, ?>> {

    @Override
    public InputStream serialize(Map<String, ?> value) {
        return new ByteArrayInputStream(encode(value).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getContentType() {
        return "application/x-www-form-urlencoded";
    }

    static String encode(Map<String, ?> value) {
        StringBuilder sb = new StringBuilder();
        if (value != null) {
            for (Map.Entry<String, ?> e : value.entrySet()) {
                if (e.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                try {
                    sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException ignored) {
                    // UTF-8 is always there
                }
            }
        }
        return sb.toString();
    }
}
