/*
 * Collects little-endian output in a heap ByteBuffer that grows as needed. reset reuses the buffer
 * when it is big enough, and toByteArray copies out the bytes before the position.
 */
package com.zenvinia.bucket.animation.io;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A growable byte buffer written byte by byte; toByteArray gives what was written.
 */
public class ByteWriter {
    protected ByteBuffer byteBuffer;

    public ByteWriter() {
        reset(10 * 1024);
    }

    public void putByte(byte b) {
        ensure(1);
        byteBuffer.put(b);
    }

    public void putBytes(byte[] b) {
        ensure(b.length);
        byteBuffer.put(b);
    }

    public int position() {
        return byteBuffer.position();
    }

    public void skip(int length) {
        ensure(length);
        // Skipped bytes are not written, so they hold zero in a new buffer but keep earlier
        // content after reset has reused one.
        byteBuffer.position(byteBuffer.position() + length);
    }

    public byte[] toByteArray() {
        byte[] out = new byte[byteBuffer.position()];
        System.arraycopy(byteBuffer.array(), 0, out, 0, out.length);
        return out;
    }

    public void reset(int size) {
        if (byteBuffer == null || size > byteBuffer.capacity()) {
            byteBuffer = ByteBuffer.allocate(size);
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        }
        byteBuffer.clear();
    }

    private void ensure(int more) {
        if (byteBuffer.remaining() >= more) return;
        // Grows to double the capacity, or to the exact need if that is larger, and copies the
        // written bytes over: at capacity 10240 and position 10000, adding 500 bytes gives 20480.
        ByteBuffer bigger = ByteBuffer.allocate(Math.max(byteBuffer.capacity() * 2, byteBuffer.position() + more));
        bigger.order(ByteOrder.LITTLE_ENDIAN);
        bigger.put(byteBuffer.array(), 0, byteBuffer.position());
        byteBuffer = bigger;
    }

    public void close() {
    }
}
