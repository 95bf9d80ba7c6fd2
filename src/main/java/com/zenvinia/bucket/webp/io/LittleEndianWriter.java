/*
 * Writes integers lowest byte first, and writes four-character codes, through ByteWriter's
 * putByte, laying out bytes in the same order LittleEndianReader reads them.
 */
package com.zenvinia.bucket.webp.io;

import android.text.TextUtils;

import com.zenvinia.bucket.animation.io.ByteWriter;

public class LittleEndianWriter extends ByteWriter {

    public void writeShort(int value) {
        // Only the low 16 bits are kept; e.g. 0x12345 writes 0x45 then 0x23, dropping the 1.
        putByte((byte) ((value >> (8 * 0)) & 0xff));
        putByte((byte) ((value >> (8 * 1)) & 0xff));
    }

    public void writeInt24(int value) {
        putByte((byte) ((value >> (8 * 0)) & 0xff));
        putByte((byte) ((value >> (8 * 1)) & 0xff));
        putByte((byte) ((value >> (8 * 2)) & 0xff));
    }

    public void writeInt32(int value) {
        putByte((byte) ((value >> (8 * 0)) & 0xff));
        putByte((byte) ((value >> (8 * 1)) & 0xff));
        putByte((byte) ((value >> (8 * 2)) & 0xff));
        putByte((byte) ((value >> (8 * 3)) & 0xff));
    }

    public void writeInt24Minus1(int value) {
        // Stores value minus one in 24 bits: 512 writes 0x0001FF, which readInt24Plus1 turns back
        // into 512, and a value of 0 writes 0xFFFFFF.
        writeInt24(value - 1);
    }

    public void writeFourCC(String str) {
        if (!TextUtils.isEmpty(str) && str.length() == 4) {
            // Each char is cut to its low 8 bits, so only single-byte characters read back
            // unchanged through matchesFourCC.
            putByte((byte) (str.charAt(0) & 0xff));
            putByte((byte) (str.charAt(1) & 0xff));
            putByte((byte) (str.charAt(2) & 0xff));
            putByte((byte) (str.charAt(3) & 0xff));
        } else {
            // A null or wrong-length code writes no characters and calls skip with the field's
            // width of 4 instead.
            skip(4); // for skipping
        }
    }

}
