/*
 * Mutable holder of a calibration status code and result text. It is attached to a DLocation as an
 * extra under its class name and read back with getDLocationExtra.
 */
package com.didichuxing.bigdata.dp.locsdk.common;

/**
 * Result of a GNSS calibration run of the VDR engine, attached to a fix.
 */
public class DLocationExtraGNSSCalInfo {
    /**
     * The no-argument constructor leaves status 0 and result null.
     */
    private int calStatus;
    private String calResult;

    public DLocationExtraGNSSCalInfo() {
    }

    public DLocationExtraGNSSCalInfo(int calStatus, String calResult) {
        this.calStatus = calStatus;
        this.calResult = calResult;
    }

    public int getCalStatus() {
        return calStatus;
    }

    public void setCalStatus(int calStatus) {
        this.calStatus = calStatus;
    }

    public String getCalResult() {
        return calResult;
    }

    public void setCalResult(String calResult) {
        this.calResult = calResult;
    }

    @Override
    public String toString() {
        return "DLocationExtraGNSSCalInfo{calStatus=" + calStatus + ", calResult=" + calResult + "}";
    }
}
