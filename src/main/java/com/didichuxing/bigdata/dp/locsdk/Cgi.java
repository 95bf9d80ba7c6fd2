/*
 * Plain data holder for one scanned cell: identity numbers (mcc, mnc, lac, cid), signal, radio
 * type from the TYPE_ constants, a registration flag and the capture time.
 */
package com.didichuxing.bigdata.dp.locsdk;

/**
 * A cell global identity with its signal, as scanned by the cell manager.
 */
public class Cgi {
    public static final int TYPE_GSM = 1;
    public static final int TYPE_CDMA = 2;
    public static final int TYPE_WCDMA = 3;
    public static final int TYPE_LTE = 4;
    public static final int TYPE_NR = 5;

    public int mcc;
    public int mnc;
    public int lac;
    /**
     * Declared long, unlike lac, so cell ids above the int range fit.
     */
    public long cid;
    public int signal;
    public int type;
    public boolean registered;
    public long timestamp;

    /**
     * The no-arg form leaves every field at zero, timestamp included.
     */
    public Cgi() {
    }

    /**
     * Stamps timestamp with the wall clock now; registered stays false and must be set afterwards.
     */
    public Cgi(int mcc, int mnc, int lac, long cid, int signal, int type) {
        this.mcc = mcc;
        this.mnc = mnc;
        this.lac = lac;
        this.cid = cid;
        this.signal = signal;
        this.type = type;
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return "Cgi{mcc=" + mcc + ", mnc=" + mnc + ", lac=" + lac + ", cid=" + cid
                + ", signal=" + signal + ", type=" + type + "}";
    }
}
