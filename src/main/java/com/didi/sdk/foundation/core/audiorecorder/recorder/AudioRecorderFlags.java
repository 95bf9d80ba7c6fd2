/*
 * Keeps eight on/off switches as the bits of one int, and each public method sets, clears or tests
 * a single bit through the three private helpers. Every bit starts off because flags begins at
 * zero. The lowest bit has a constant but no public accessor, and the second bit can be set and
 * tested but not cleared.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder;

public class AudioRecorderFlags {
    private static final String MODULE_NAME = "audio_record_control_module";

    /**
     * Each constant is a distinct power of two covering bits 0 to 7, so enabling 4 and 16 gives
     * flags 20 (binary 10100) with no overlap.
     */
    private static final int FLAG_1 = 1;
    private static final int FLAG_2 = 1 << 1;
    private static final int FLAG_4 = 1 << 2;

    private static final int FLAG_8 = 1 << 3;
    private static final int FLAG_16 = 1 << 4;
    private static final int FLAG_32 = 1 << 5;
    private static final int FLAG_64 = 1 << 6;
    private static final int FLAG_128 = 1 << 7;

    private int flags;

    public void enableFlag2() {
        setFlag(FLAG_2);
    }

    public boolean isFlag2Set() {
        return hasFlag(FLAG_2);
    }

    public void enableFlag4() {
        setFlag(FLAG_4);
    }

    public void disableFlag4() {
        clearFlag(FLAG_4);
    }

    public boolean isFlag4Set() {
        return hasFlag(FLAG_4);
    }

    public void enableFlag8() {
        setFlag(FLAG_8);
    }

    public void disableFlag8() {
        clearFlag(FLAG_8);
    }

    public boolean isFlag8Set() {
        return hasFlag(FLAG_8);
    }

    public void enableFlag16() {
        setFlag(FLAG_16);
    }

    public void disableFlag16() {
        clearFlag(FLAG_16);
    }

    public boolean isFlag16Set() {
        return hasFlag(FLAG_16);
    }

    public void enableFlag32() {
        setFlag(FLAG_32);
    }

    public void disableFlag32() {
        clearFlag(FLAG_32);
    }

    public boolean isFlag32Set() {
        return hasFlag(FLAG_32);
    }

    public void enableFlag64() {
        setFlag(FLAG_64);
    }

    public void disableFlag64() {
        clearFlag(FLAG_64);
    }

    public boolean isFlag64Set() {
        return hasFlag(FLAG_64);
    }

    public void enableFlag128() {
        setFlag(FLAG_128);
    }

    public void disableFlag128() {
        clearFlag(FLAG_128);
    }

    public boolean isFlag128Set() {
        return hasFlag(FLAG_128);
    }

    private void setFlag(int f) {
        flags |= f;
    }

    private void clearFlag(int f) {
        // ~f has every bit set except f's, so with flags at 20, clearing 4 leaves 20 & ~4 = 16.
        flags = flags & (~f);
    }

    private boolean hasFlag(int f) {
        return (flags & f) != 0;
    }
}
