/*
 * Converts raw result-code strings into two other code forms. toDisplayCode maps known service
 * codes through a fixed table and prefixes any other code with "1". toInternalCode maps a few
 * named codes to fixed values and prefixes any other code with "2". Each method turns one all-zero
 * code ("0000" and "000000" respectively) into an empty string and returns a fixed default for
 * null or empty input. The constants name the raw codes, and toDisplayCode compares against many
 * of them.
 */
package com.unionpay.tsmservice.data;

import android.text.TextUtils;

public class ResultCodes {
    /**
     * Codes are kept as strings and compared with String.equals, so leading zeros matter: CODE_0,
     * CODE_0000 and "00000" are all different values.
     */
    public static final String CODE_0 = "0";
    public static final String CODE_0000 = "0000";
    public static final String CODE_0001 = "0001";
    public static final String CODE_0002 = "0002";
    public static final String CODE_0003 = "0003";
    public static final String CODE_0004 = "0004";
    public static final String CODE_0005 = "0005";
    public static final String CODE_0006 = "0006";
    public static final String CODE_0007 = "0007";
    public static final String CODE_0008 = "0008";
    public static final String CODE_0009 = "0009";
    public static final String CODE_0010 = "0010";
    public static final String CODE_0011 = "0011";
    public static final String CODE_0012 = "0012";
    public static final String CODE_0013 = "0013";
    public static final String CODE_0014 = "0014";
    public static final String CODE_0015 = "0015";
    public static final String CODE_0016 = "0016";
    public static final String CODE_0017 = "0017";
    public static final String CODE_0018 = "0018";
    public static final String CODE_0019 = "0019";
    public static final String CODE_0020 = "0020";
    public static final String CODE_0021 = "0021";
    public static final String CODE_0022 = "0022";
    public static final String CODE_0023 = "0023";
    public static final String CODE_0024 = "0024";
    public static final String CODE_0025 = "0025";
    public static final String CODE_0026 = "0026";
    public static final String CODE_0027 = "0027";
    public static final String CODE_0028 = "0028";
    public static final String CODE_0029 = "0029";
    public static final String CODE_0030 = "0030";
    public static final String CODE_0031 = "0031";
    public static final String CODE_0032 = "0032";
    public static final String CODE_0033 = "0033";
    public static final String CODE_0034 = "0034";
    public static final String CODE_0035 = "0035";
    public static final String CODE_0036 = "0036";
    public static final String CODE_0040 = "0040";
    public static final String CODE_0041 = "0041";
    public static final String CODE_0042 = "0042";
    public static final String CODE_0043 = "0043";
    public static final String CODE_0044 = "0044";
    public static final String CODE_0045 = "0045";
    public static final String CODE_0046 = "0046";
    public static final String CODE_0047 = "0047";
    public static final String CODE_0048 = "0048";
    public static final String CODE_0049 = "0049";
    public static final String CODE_0050 = "0050";
    public static final String CODE_0051 = "0051";
    public static final String CODE_0052 = "0052";
    public static final String CODE_0053 = "0053";
    public static final String CODE_0054 = "0054";
    public static final String CODE_0055 = "0055";
    public static final String CODE_0056 = "0056";
    public static final String CODE_1 = "1";
    public static final String CODE_10000 = "10000";
    public static final String CODE_10001 = "10001";
    public static final String CODE_10002 = "10002";
    public static final String CODE_10003 = "10003";
    public static final String CODE_10004 = "10004";
    /**
     * Each _ALIAS constant holds the same string as its unsuffixed twin, so String.equals treats
     * them as one code; the tests against CODE_10001 and CODE_10004 in toDisplayCode match either
     * name's value.
     */
    public static final String CODE_10000_ALIAS = "10000";
    public static final String CODE_10001_ALIAS = "10001";
    public static final String CODE_10002_ALIAS = "10002";
    public static final String CODE_10003_ALIAS = "10003";
    public static final String CODE_10004_ALIAS = "10004";
    public static final String CODE_10005 = "10005";
    public static final String CODE_10006 = "10006";
    public static final String CODE_10007 = "10007";
    public static final String CODE_10008 = "10008";
    public static final String CODE_10009 = "10009";
    public static final String CODE_1003 = "1003";
    public static final String CODE_10010 = "10010";
    public static final String CODE_10011 = "10011";
    public static final String CODE_10012 = "10012";
    public static final String CODE_10013 = "10013";
    public static final String CODE_10014 = "10014";
    public static final String CODE_10015 = "10015";
    public static final String CODE_10016 = "10016";
    public static final String CODE_10017 = "10017";
    public static final String CODE_10018 = "10018";
    public static final String CODE_10019 = "10019";
    public static final String CODE_10020 = "10020";
    public static final String CODE_10021 = "10021";
    public static final String CODE_10022 = "10022";
    public static final String CODE_10023 = "10023";
    public static final String CODE_10024 = "10024";
    public static final String CODE_10025 = "10025";
    public static final String CODE_10026 = "10026";
    public static final String CODE_10027 = "10027";
    public static final String CODE_10028 = "10028";
    public static final String CODE_10029 = "10029";
    public static final String CODE_10030 = "10030";
    public static final String CODE_10031 = "10031";
    public static final String CODE_10032 = "10032";
    public static final String CODE_10033 = "10033";
    public static final String CODE_10034 = "10034";
    public static final String CODE_10035 = "10035";
    public static final String CODE_10036 = "10036";
    public static final String CODE_10037 = "10037";
    public static final String CODE_10038 = "10038";
    public static final String CODE_10039 = "10039";
    public static final String CODE_10040 = "10040";
    public static final String CODE_10041 = "10041";
    public static final String CODE_10042 = "10042";
    public static final String CODE_10043 = "10043";
    public static final String CODE_10044 = "10044";
    /**
     * No constants are declared for 10045, 10046 or 10051; toDisplayCode matches those three as
     * string literals.
     */
    public static final String CODE_10047 = "10047";
    public static final String CODE_10048 = "10048";
    public static final String CODE_10049 = "10049";
    public static final String CODE_10050 = "10050";
    public static final String CODE_10052 = "10052";
    public static final String CODE_10053 = "10053";
    public static final String CODE_10054 = "10054";
    public static final String CODE_10055 = "10055";
    public static final String CODE_10056 = "10056";
    public static final String CODE_10057 = "10057";
    public static final String CODE_10058 = "10058";
    public static final String CODE_10059 = "10059";
    public static final String CODE_10060 = "10060";
    public static final String CODE_10061 = "10061";
    public static final String CODE_2 = "2";
    public static final String CODE_3 = "3";
    public static final String CODE_4 = "4";
    

    /**
     * Only the first matching branch applies, and every test is an exact, case-sensitive match, so
     * "10001 " with a trailing space falls through to the "1" prefix.
     */
    public static String toDisplayCode(String errorCode) {
        // Returned unchanged when errorCode is null or empty, since TextUtils.isEmpty covers both
        // cases.
        String result = "00000";
        if (!TextUtils.isEmpty(errorCode)) {
            if ("0000".equals(errorCode)) {
                // Empty rather than "00000", so this code produces no display code while missing
                // input produces "00000".
                errorCode = "";
            } else if (CODE_10001.equals(errorCode)) {
                errorCode = "00001";
            } else if (CODE_10017.equals(errorCode)) {
                errorCode = "00004";
            } else if (CODE_10019.equals(errorCode)) {
                errorCode = "00005";
            } else if (CODE_10022.equals(errorCode)) {
                errorCode = "00006";
            } else if (CODE_10023.equals(errorCode)) {
                errorCode = "00007";
            } else if (CODE_10018.equals(errorCode)) {
                errorCode = "00008";
            } else if (CODE_10024.equals(errorCode)) {
                errorCode = "00009";
            } else if (CODE_10021.equals(errorCode)) {
                errorCode = "00010";
            } else if (CODE_10020.equals(errorCode)) {
                errorCode = "00011";
            } else if (CODE_10028.equals(errorCode)) {
                errorCode = "00012";
            } else if (CODE_10004.equals(errorCode)) {
                // 10004, 10010 and 10016 share "00001" with 10001, so these four raw codes can't
                // be told apart once converted.
                errorCode = "00001";
            } else if (CODE_10010.equals(errorCode)) {
                errorCode = "00001";
            } else if (CODE_10016.equals(errorCode)) {
                errorCode = "00001";
            } else if (CODE_10027.equals(errorCode)) {
                // The table is not in numeric order: 10027 gives "00033" while 10029 gives
                // "00023", so each pair must be read off its own branch.
                errorCode = "00033";
            } else if (CODE_10029.equals(errorCode)) {
                errorCode = "00023";
            } else if (CODE_10030.equals(errorCode)) {
                errorCode = "00024";
            } else if (CODE_10031.equals(errorCode)) {
                errorCode = "00035";
            } else if (CODE_10032.equals(errorCode)) {
                errorCode = "00025";
            } else if (CODE_10033.equals(errorCode)) {
                errorCode = "00034";
            } else if (CODE_10034.equals(errorCode)) {
                errorCode = "00029";
            } else if (CODE_10035.equals(errorCode)) {
                errorCode = "00030";
            } else if (CODE_10036.equals(errorCode)) {
                errorCode = "00032";
            } else if (CODE_10037.equals(errorCode)) {
                errorCode = "00026";
            } else if (CODE_10038.equals(errorCode)) {
                errorCode = "00027";
            } else if (CODE_10039.equals(errorCode)) {
                errorCode = "00028";
            } else if (CODE_10040.equals(errorCode)) {
                errorCode = "00036";
            } else if (CODE_10042.equals(errorCode)) {
                errorCode = "00054";
            } else if ("10045".equals(errorCode)) {
                errorCode = "00046";
            } else if (CODE_10052.equals(errorCode)) {
                errorCode = "00053";
            } else if (CODE_10048.equals(errorCode)) {
                errorCode = "00048";
            } else if ("10046".equals(errorCode)) {
                errorCode = "00049";
            } else if (CODE_10047.equals(errorCode)) {
                errorCode = "00047";
            } else if (CODE_10049.equals(errorCode)) {
                errorCode = "00051";
            } else if (CODE_10050.equals(errorCode)) {
                errorCode = "00052";
            } else if ("10051".equals(errorCode)) {
                errorCode = "00050";
            } else {
                // Fallback keeps the raw code visible behind a "1": "10005" becomes "110005",
                // "0001" becomes "10001" and "1" becomes "11".
                errorCode = "1" + errorCode;
            }
            result = errorCode;
        }
        return result;
    }

    /**
     * Null or empty gives "20000", "000000" gives an empty string, three THIRD_PARTY_SDK_ names
     * get fixed codes, and anything else is prefixed with "2".
     */
    public static String toInternalCode(String errorCode) {
        if (TextUtils.isEmpty(errorCode)) {
            return "20000";
        }
        // equalsIgnoreCase only makes a difference for the lettered names below; for "000000" it
        // behaves like equals.
        if ("000000".equalsIgnoreCase(errorCode)) {
            return "";
        }
        if ("THIRD_PARTY_SDK_0001".equalsIgnoreCase(errorCode)) {
            return "20001";
        }
        if ("THIRD_PARTY_SDK_0002".equalsIgnoreCase(errorCode)) {
            // THIRD_PARTY_SDK_0002 and _0003 jump to 20044 and 20045 rather than continuing on
            // from 20001.
            return "20044";
        }
        if ("THIRD_PARTY_SDK_0003".equalsIgnoreCase(errorCode)) {
            return "20045";
        }
        // Example: "ABC" becomes "2ABC", and "0001" becomes "20001", the same string that
        // THIRD_PARTY_SDK_0001 maps to.
        return "2" + errorCode;
    }
}
