/*
 * Groups the WX_APP_ID string and integer codes named after their own values; every field is
 * public static final, so each is a compile-time constant shared across the auth code.
 */
package com.kf.universal.auth.common;

public class AuthConstant {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static final int CODE_101 = 101;

    public static final int CODE_127 = 127;

    public static final int CODE_128 = 128;

    public static final int CODE_150 = 150;

    public static final int CODE_192 = 192;

    public static final int CODE_MINUS_ONE = -1;

    public static final int CODE_MINUS_TWO = -2;

    public static final int CODE_MINUS_THREE = -3;

    public static final int CODE_MINUS_FOUR = -4;

    public static final int CODE_MINUS_FIVE = -5;

}
