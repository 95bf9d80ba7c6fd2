// Stand-in for the maker's face base SDK (com.didichuxing.dfbasesdk.utils.Preconditions): throws when a
// condition does not hold.
package com.didichuxing.dfbasesdk.utils;

public final class Preconditions {

    private Preconditions() {
    }

    public static void check(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
