/*
 * Thin wrappers over the SDK's StringUtils and over Context string lookup, so app code imports one
 * class; the resource getters turn a null context into "" instead of throwing.
 */
package com.peltelin.driver.util;

/**
 * Text checks of the app module.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** True for null and for "". */
    public static boolean isEmpty(CharSequence text) {
        return com.didi.sdk.tools.utils.StringUtils.isEmpty(text);
    }

    /** True when both are null or both hold the same text. */
    public static boolean isEqual(String a, String b) {
        return com.didi.sdk.tools.utils.StringUtils.isEquals(a, b);
    }

    /**
     * Gives the same result as isEqual; as a static two-argument method it does not override
     * Object.equals, which takes one argument.
     */
    public static boolean equals(String a, String b) {
        return isEqual(a, b);
    }

    /** The string resource; "" without a context. */
    public static String getString(android.content.Context context, int resId) {
        return context != null ? context.getString(resId) : "";
    }

    /** The string resource formatted with the arguments; "" without a context. */
    public static String getFormattedString(android.content.Context context, int resId, Object... args) {
        // The args are formatted by Context.getString with String.format rules; for example, a
        // resource "%1$d km" with 3 gives "3 km".
        return context != null ? context.getString(resId, args) : "";
    }
}
