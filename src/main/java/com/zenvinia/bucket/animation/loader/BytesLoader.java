/*
 * Reads the stream fully on the first obtain and caches the bytes. Each obtain wraps that array in
 * a new ByteBuffer, so readers share the data but not their positions.
 */
package com.zenvinia.bucket.animation.loader;

import com.zenvinia.bucket.animation.io.ByteBufferReader;
import com.zenvinia.bucket.animation.io.Reader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * A loader that reads its stream fully once and serves the bytes from memory.
 */
public abstract class BytesLoader implements Loader {
    private byte[] bytes;

    protected abstract InputStream open() throws IOException;

    @Override
    public synchronized Reader obtain() throws IOException {
        if (bytes == null) {
            // If open or a read throws, bytes stays null and the next obtain tries again; the
            // stream is always closed.
            try (InputStream in = open()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                bytes = out.toByteArray();
            }
        }
        return new ByteBufferReader(ByteBuffer.wrap(bytes));
    }
}
