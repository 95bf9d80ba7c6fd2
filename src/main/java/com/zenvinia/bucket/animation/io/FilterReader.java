/*
 * Forwards every call to the wrapped Reader, so a subclass can override only the calls it changes.
 */
package com.zenvinia.bucket.animation.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * A Reader that passes every call to the reader it wraps.
 */
public class FilterReader implements Reader {
    /**
     * Protected and not final, so subclasses may read from or replace the wrapped reader.
     */
    protected Reader reader;

    public FilterReader(Reader in) {
        this.reader = in;
    }

    @Override
    public long skip(long total) throws IOException {
        return reader.skip(total);
    }

    @Override
    public byte peek() throws IOException {
        return reader.peek();
    }

    @Override
    public void reset() throws IOException {
        reader.reset();
    }

    @Override
    public int position() {
        return reader.position();
    }

    @Override
    public int read(byte[] buffer, int start, int byteCount) throws IOException {
        return reader.read(buffer, start, byteCount);
    }

    @Override
    public int available() throws IOException {
        return reader.available();
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }

    @Override
    public InputStream toInputStream() throws IOException {
        // Rewinds first, so the stream starts at the beginning of the data whatever was read
        // before; this is this object's reset, so an overriding reset also runs.
        reset();
        return reader.toInputStream();
    }
}
