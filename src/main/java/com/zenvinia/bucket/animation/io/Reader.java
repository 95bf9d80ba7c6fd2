/*
 * The byte source the decoders parse: sequential reads with a position count, skip, rewind through
 * reset, and conversion to an InputStream.
 */
package com.zenvinia.bucket.animation.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * A positioned byte source of an animation file.
 */
public interface Reader {
    long skip(long total) throws IOException;

    byte peek() throws IOException;

    void reset() throws IOException;

    int position();

    int read(byte[] buffer, int start, int byteCount) throws IOException;

    int available() throws IOException;

    void close() throws IOException;

    InputStream toInputStream() throws IOException;
}
