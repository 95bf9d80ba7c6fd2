/*
 * Serves Reader calls from a ByteBuffer by moving its position; reads and skips are clamped to
 * what remains, so at the end they return 0 rather than -1.
 */
package com.zenvinia.bucket.animation.io;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * A Reader over bytes in memory.
 */
public class ByteBufferReader implements Reader {
    private final ByteBuffer byteBuffer;

    public ByteBufferReader(ByteBuffer byteBuffer) {
        this.byteBuffer = byteBuffer;
        // Rewinds the given buffer, so a new reader always starts at byte 0.
        byteBuffer.position(0);
    }

    @Override
    public long skip(long total) {
        int n = (int) Math.min(total, byteBuffer.remaining());
        byteBuffer.position(byteBuffer.position() + n);
        return n;
    }

    @Override
    public byte peek() {
        // Consumes the byte, because get advances the position; at the end ByteBuffer throws
        // BufferUnderflowException.
        return byteBuffer.get();
    }

    @Override
    public void reset() {
        byteBuffer.position(0);
    }

    @Override
    public int position() {
        return byteBuffer.position();
    }

    @Override
    public int read(byte[] buffer, int start, int byteCount) {
        int n = Math.min(byteCount, byteBuffer.remaining());
        byteBuffer.get(buffer, start, n);
        return n;
    }

    @Override
    public int available() {
        return byteBuffer.limit() - byteBuffer.position();
    }

    @Override
    public void close() {
    }

    @Override
    public InputStream toInputStream() {
        // Covers the bytes from 0 to limit, whatever the current position is.
        return new ByteArrayInputStream(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit());
    }
}
