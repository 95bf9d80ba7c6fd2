// Stand-in for the maker's face base SDK (com.didichuxing.dfbasesdk.utils.DFSdkUtils): nothing to set up.
package com.didichuxing.dfbasesdk.utils;

public final class DFSdkUtils {

    private DFSdkUtils() {
    }

    public static void init() {
    }
}
