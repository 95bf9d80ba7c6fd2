/*
 * Tracks a recording's state as a bit set in one int, each constant a distinct power of two so
 * states combine freely. The set, clear and is helpers wrap addFlags, clearFlags and hasFlag on
 * the shared flags field. No method checks combinations, so for example paused and cancelled can
 * both be set. Muted has no clear helper and active has no helpers at all; the generic methods
 * handle them.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder;

/**
 * 代表{@code AudioRecord}所有可能发生的状态
 */
public class RecordFlags {
    public static final String MODULE_NAME = "audio_record_control_module";

    /**
     * The constants are declared out of numeric order: active 0x1, muted 0x2, paused 0x4, then
     * doubling up to 0x80.
     */
    public static final int FLAG_ACTIVE = 0x1;
    /**
     * Record has been paused.
     */
    public static final int FLAG_PAUSED = 0x4;
    /**
     * Has been muted.
     */
    public static final int FLAG_MUTED = 0x2;

    public static final int FLAG_CANCELLED = 0x8;
    /**
     * Record in process is locked.
     */
    public static final int FLAG_LOCKED = 0x10;

    /**
     * The recording audio has been uploaded.
     */
    public static final int FLAG_COMPLETED = 0x20;

    /**
     * The recording audio has been started to upload.
     */
    public static final int FLAG_UPLOADING = 0x40;

    /**
     * Resources have been released.
     */
    public static final int FLAG_RELEASED = 0x80;

    public void setLocked() {
        addFlags(FLAG_LOCKED);
    }

    public void clearLocked() {
        clearFlags(FLAG_LOCKED);
    }

    public boolean isLocked() {
        return hasFlag(FLAG_LOCKED);
    }

    public void setUploading() {
        addFlags(FLAG_UPLOADING);
    }

    public void clearUploading() {
        clearFlags(FLAG_UPLOADING);
    }

    public boolean isUploading() {
        return hasFlag(FLAG_UPLOADING);
    }

    public void setCompleted() {
        addFlags(FLAG_COMPLETED);
    }

    public void clearCompleted() {
        clearFlags(FLAG_COMPLETED);
    }

    public boolean isCompleted() {
        return hasFlag(FLAG_COMPLETED);
    }

    public void setCancelled() {
        addFlags(FLAG_CANCELLED);
    }

    public void clearCancelled() {
        clearFlags(FLAG_CANCELLED);
    }

    public boolean isCancelled() {
        return hasFlag(FLAG_CANCELLED);
    }

    public void setReleased() {
        addFlags(FLAG_RELEASED);
    }

    public void clearReleased() {
        clearFlags(FLAG_RELEASED);
    }

    public boolean isReleased() {
        return hasFlag(FLAG_RELEASED);
    }

    public void setPaused() {
        addFlags(FLAG_PAUSED);
    }

    public void clearPaused() {
        clearFlags(FLAG_PAUSED);
    }

    public boolean isPaused() {
        return hasFlag(FLAG_PAUSED);
    }

    public void setMuted() {
        addFlags(FLAG_MUTED);
    }

    public boolean isMuted() {
        return hasFlag(FLAG_MUTED);
    }

    /**
     * Starts at 0, no state set; public and unsynchronised, so direct writes bypass the helpers.
     */
    public int flags;

    /**
     * With a mask of several bits this is true if any one is set: flags 0x4 with hasFlag(0x4 |
     * 0x8) returns true.
     */
    public final boolean hasFlag(int targetFlag) {
        return (flags & targetFlag) != 0;
    }

    /**
     * Bitwise OR, so repeating a flag is harmless: 0x1 then addFlags(0x4) gives 0x5.
     */
    public final void addFlags(int appendFlag) {
        flags |= appendFlag;
    }

    /**
     * Clears only the given bits: 0x5 with clearFlags(0x1) gives 0x4, and clearing an unset bit
     * changes nothing.
     */
    public final void clearFlags(int clearFlag) {
        flags &= ~clearFlag;
    }

    public RecordFlags() {
    }
}
