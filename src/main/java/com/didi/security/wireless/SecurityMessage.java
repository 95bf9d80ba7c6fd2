/*
 * Holds one security message as a numeric type, an optional extra string and a payload string,
 * with factory methods that fix the type for report and raw messages.
 */
package com.didi.security.wireless;

public class SecurityMessage {

    public static final int TYPE_REPORT = 1;
    public static final int TYPE_ALT = 2;
    public static final int TYPE_RAW = 3;

    public int type;
    public String extra;
    public String payload;

    public SecurityMessage(int type, String extra, String payload) {
        this.type = type;
        this.extra = extra;
        this.payload = payload;
    }

    /**
     * Raw messages carry no extra, so it is left null.
     */
    public static SecurityMessage createRaw(String payload) {
        return new SecurityMessage(TYPE_RAW, null, payload);
    }

    /**
     * Any int is accepted as the type; it is not checked against the three constants.
     */
    public static SecurityMessage create(int type, String extra, String payload) {
        return new SecurityMessage(type, extra, payload);
    }

    public static SecurityMessage createReport(String extra, String payload) {
        return new SecurityMessage(TYPE_REPORT, extra, payload);
    }
}
