// Stands in for the maker's codec library (com.didichuxing.foundation.codec.Serializer): turns a
// request value into the bytes of a request body.
package com.didichuxing.foundation.codec;

import java.io.IOException;
import java.io.InputStream;

public abstract class Serializer<T> {

    public abstract InputStream serialize(T value) throws IOException;

    /** Media type of what serialize() produces. */
    public String getContentType() {
        return "application/json; charset=utf-8";
    }
}
