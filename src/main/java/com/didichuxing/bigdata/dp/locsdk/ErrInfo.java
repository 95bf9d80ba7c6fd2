/*
 * Mutable error record: a number, a message that starts as an empty string, and the time the
 * object was created.
 */
package com.didichuxing.bigdata.dp.locsdk;

/**
 * An error of the location SDK: a number (101, 103, 202, 301, 1000 ...) and a message.
 */
public class ErrInfo {
    private int errNo;
    private String errMsg = "";
    /**
     * Stamped when the object is built, not when errNo or the message is set later.
     */
    private long timestamp = System.currentTimeMillis();

    public ErrInfo() {
    }

    public ErrInfo(int errNo) {
        this.errNo = errNo;
    }

    public int getErrNo() {
        return errNo;
    }

    public void setErrNo(int errNo) {
        this.errNo = errNo;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /** Same as {@link #setErrMsg(String)}. */
    public void setErrMessage(String errMsg) {
        setErrMsg(errMsg);
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "ErrInfo{errNo=" + errNo + ", errMsg=" + errMsg + "}";
    }
}
