/*
 * Adapts an InputStream to Reader and keeps its own byte count, since InputStream has no position.
 * Every reading method adds what it consumed, and reset sets the count back to 0.
 */
package com.zenvinia.bucket.animation.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A Reader over a mark-supporting InputStream (reset goes back to the start).
 */
public class StreamReader extends FilterInputStream implements Reader {
    private int position;

    public StreamReader(InputStream in) {
        super(in);
        try {
            // Returns the stream to its mark; a stream without mark support throws here and is
            // used from where it stands.
            in.reset();
        } catch (IOException ignored) {
            // a fresh stream is already at its start
        }
    }

    @Override
    public byte peek() throws IOException {
        byte ret = (byte) read();
        position++;
        return ret;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int ret = super.read(b, off, len);
        // A return of -1 at the end of the stream adds nothing to the count.
        position += Math.max(0, ret);
        return ret;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        position = 0;
    }

    @Override
    public long skip(long n) throws IOException {
        long ret = super.skip(n);
        position += ret;
        return ret;
    }

    @Override
    public int position() {
        return position;
    }

    @Override
    public InputStream toInputStream() throws IOException {
        return this;
    }
}
