/*
 * Keeps one volatile boolean in a singleton that the holder class builds on first use, so a write
 * from any thread is seen by later reads; the flag starts false.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

/**
 * Process-wide low-confidence flag: set by the fused provider when it only extrapolates, cleared
 * by every measured fix.
 */
public class DIDILocationLowConfidenceHelper {

    public volatile boolean lowConfidence = false;

    public static class InstanceHolder {
        public static final DIDILocationLowConfidenceHelper instance = new DIDILocationLowConfidenceHelper();

        private InstanceHolder() {
        }
    }

    public static DIDILocationLowConfidenceHelper getInstance() {
        return InstanceHolder.instance;
    }

    public boolean isLowConfidence() {
        return lowConfidence;
    }

    public void setLowConfidence(boolean lowConfidence) {
        this.lowConfidence = lowConfidence;
    }
}
