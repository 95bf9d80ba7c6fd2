/*
 * Mutable holder of two VDR status codes. It is attached to a DLocation as an extra and read back
 * with getDLocationExtra(DLocationExtraVDRInfo.class).
 */
package com.didichuxing.bigdata.dp.locsdk.common;

/**
 * VDR state attached to a dead-reckoned fix. slopeStatus: 0 out of a tunnel/slope, 1 inside;
 * lowConfidenceStatus: 0 high confidence, 1 low. -1 means unknown.
 */
public class DLocationExtraVDRInfo {
    /**
     * Both start at -1 (unknown) instead of an int's default 0, which would read as a known state.
     */
    private int slopeStatus = -1;
    private int lowConfidenceStatus = -1;

    public DLocationExtraVDRInfo() {
    }

    public DLocationExtraVDRInfo(int slopeStatus, int lowConfidenceStatus) {
        this.slopeStatus = slopeStatus;
        this.lowConfidenceStatus = lowConfidenceStatus;
    }

    public int getSlopeStatus() {
        return slopeStatus;
    }

    public void setSlopeStatus(int slopeStatus) {
        this.slopeStatus = slopeStatus;
    }

    public int getLowConfidenceStatus() {
        return lowConfidenceStatus;
    }

    public void setLowConfidenceStatus(int lowConfidenceStatus) {
        this.lowConfidenceStatus = lowConfidenceStatus;
    }
}
