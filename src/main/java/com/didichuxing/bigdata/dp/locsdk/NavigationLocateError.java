/*
 * Int result codes for navigation locating: zero means no error, and negative values name
 * failures.
 */
package com.didichuxing.bigdata.dp.locsdk;

public class NavigationLocateError {
    public static final int errorNone = 0;
    public static final int errorUnknown = -1;
    public static final int errorNoPermission = -2;
    public static final int errorNoLocation = -3;
}
