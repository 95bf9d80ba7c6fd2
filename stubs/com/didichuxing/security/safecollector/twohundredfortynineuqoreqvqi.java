// Stands in for the maker's device-info collector (com.didichuxing.security.safecollector.twohundredfortynineuqoreqvqi):
// twohundredfortyninettojobdjq() gives the Android OS version (e.g. "13").
package com.didichuxing.security.safecollector;

import android.os.Build;

public final class twohundredfortynineuqoreqvqi {

    private twohundredfortynineuqoreqvqi() {
    }

    public static String twohundredfortyninettojobdjq() {
        return Build.VERSION.RELEASE;
    }
}
