/*
 * Shared string constants for the feedback code: the log tag LogUtil writes under, a charset name,
 * a file provider suffix, and short literal key names.
 */
package com.didichuxing.afanty.feedback.util;

public class Constants {

    // tag of omega's log
    public static final String omegaTag = "omegasdk";

    // charset
    public static final String utf8Charset = "UTF-8";

    // feedback file provider's suffix
    public static final String fileProviderSuffix = ".mas.feedback.fileProvider";

    /**
     * Each key is used by its literal value, so renaming a constant changes nothing, but changing
     * its string changes the field name written or read. oidKey and oid2Key hold the same string
     * and so name the same field.
     */
    public static final String ptKey = "pt";
    public static final String cccKey = "ccc";
    public static final String mKey = "m";
    public static final String ssKey = "ss";
    public static final String seqKey = "seq";
    public static final String anKey = "an";
    public static final String oidKey = "oid";
    public static final String imsiKey = "imsi";
    public static final String smiKey = "smi";
    public static final String avKey = "av";
    public static final String avnKey = "avn";
    public static final String bKey = "b";
    public static final String ovKey = "ov";
    public static final String ovnKey = "ovn";
    public static final String langKey = "lang";
    public static final String navKey = "nav";
    public static final String fSeqKey = "f_seq";
    public static final String cityIdKey = "cityId";
    public static final String otKey = "ot";
    public static final String msgIdKey = "msgid";
    public static final String ridKey = "rid";
    public static final String uidKey = "uid";
    public static final String huiduidKey = "huiduid";
    public static final String miKey = "mi";
    public static final String carrierKey = "carrier";
    public static final String pccKey = "pcc";
    public static final String oid2Key = "oid";
    public static final String siKey = "si";
    public static final String ntKey = "nt";

    /**
     * custom_info is snake_case while the other longer keys here are camelCase, and it is matched
     * by its exact spelling.
     */
    public static final String businessIdKey = "businessId";
    public static final String isDebugKey = "isDebug";
    public static final String screenshotsKey = "screenshots";
    public static final String logcatKey = "logcat";
    public static final String customInfoKey = "custom_info";
}
