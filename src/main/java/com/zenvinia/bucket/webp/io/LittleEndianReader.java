/*
 * Reads little-endian integers and four-character codes from a wrapped Reader. Each read fills a
 * reused per-thread byte buffer, then assembles the bytes lowest first into an int.
 */
package com.zenvinia.bucket.webp.io;

import android.text.TextUtils;

import com.zenvinia.bucket.animation.io.FilterReader;
import com.zenvinia.bucket.animation.io.Reader;

import java.io.IOException;

public class LittleEndianReader extends FilterReader {

    /**
     * One 4-byte scratch array per thread, so reads on different threads never share it and no
     * read allocates; four bytes covers the widest read.
     */
    private static ThreadLocal<byte[]> threadBuffer = new ThreadLocal<>();

    protected static byte[] getThreadBuffer() {
        byte[] ret = threadBuffer.get();

        if (ret == null) {
            ret = new byte[4];
            threadBuffer.set(ret);
        }

        return ret;
    }

    public LittleEndianReader(Reader loader) {
        super(loader);
    }

    public int readShort() throws IOException {
        byte[] buffer = getThreadBuffer();
        // Masking each byte with 0xff stops sign extension: bytes 0x34 then 0x12 give 0x1234,
        // which is 4660.
        read(buffer, 0, 2);
        return (int) ((buffer[0] & 0xff) | ((buffer[1] & 0xff) << 8));
    }

    public int readInt24() throws IOException {
        byte[] buffer = getThreadBuffer();
        read(buffer, 0, 3);
        return (int) ((buffer[0] & 0xff) | ((buffer[1] & 0xff) << 8) | ((buffer[2] & 0xff) << 16));
    }

    public int readInt() throws IOException {
        byte[] buffer = getThreadBuffer();
        read(buffer, 0, 4);
        // The fourth byte shifted by 24 sets the sign bit, so bytes 00 00 00 80 yield
        // Integer.MIN_VALUE rather than 2147483648.
        return (int) ((buffer[0] & 0xff) | ((buffer[1] & 0xff) << 8) | ((buffer[2] & 0xff) << 16) | ((buffer[3] & 0xff) << 24));
    }

    public int readInt32() throws IOException {
        byte[] buffer = getThreadBuffer();
        read(buffer, 0, 4);
        return (int) ((buffer[0] & 0xff) | ((buffer[1] & 0xff) << 8) | ((buffer[2] & 0xff) << 16) | ((buffer[3] & 0xff) << 24));
    }

    public int readInt24Plus1() throws IOException {
        // Stored sizes are one less than the real value: stored 0x0001FF gives 511 + 1 = 512, the
        // inverse of LittleEndianWriter.writeInt24Minus1.
        return readInt24() + 1;
    }

    /**
     * 比较一个4字节的区块是否等于所给字符
     */
    public boolean matchesFourCC(String id) throws IOException {
        // A null or wrong-length id returns false before any byte is read, so the stream does not
        // advance.
        if (TextUtils.isEmpty(id) || id.length() != 4) {
            return false;
        }
        // Four bytes are consumed even on a mismatch. Byte i is compared with character i, so the
        // first byte in the stream must equal the first character of id.
        int i32 = readInt32();
        for (int i = 0; i < 4; i++) {
            int ch = (i32 >> (8 * i)) & 0xff;
            if (ch != id.charAt(i)) {
                return false;
            }
        }
        return true;
    }

}
