/*
 * Stand-in for the Java side of the maker's native VDR/FLP library (com.didi.flp.v3.jni), whose .so
 * is not available here. It keeps the fused-location listener; onFuseLocation is the entry the
 * native engine calls back with each fused fix, and hands it to that listener.
 */
package com.didi.flp.v3.jni;

import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class NativeUtils {

    private static volatile Function1<? super DLocation, Unit> fuseLocNativeListener;

    public static void setFuseLocNativeListener(Function1<? super DLocation, Unit> listener) {
        fuseLocNativeListener = listener;
    }

    public static Function1<? super DLocation, Unit> getFuseLocNativeListener() {
        return fuseLocNativeListener;
    }

    /**
     * Called with a fused fix, as the native engine does; dropped while no listener is set.
     */
    public static void onFuseLocation(DLocation location) {
        Function1<? super DLocation, Unit> listener = fuseLocNativeListener;
        if (listener != null) {
            listener.invoke(location);
        }
    }
}
