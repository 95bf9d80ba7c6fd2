package com.didi.common.map.geometry;

import android.os.Bundle;

import java.util.Collection;
import java.util.Map;

public class CollectionUtils {

    /**
     * A null collection counts as size 0 instead of throwing.
     */
    public static int sizeOf(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    public static int sizeOf(Object[] objects) {
        return objects == null ? 0 : objects.length;
    }

    /**
     * Returns true if the given Collection is null or empty
     */
    public static boolean isEmpty(Collection<?> collection) {
        // Null and empty are treated the same by every isEmpty overload here.
        return collection == null || collection.isEmpty();
    }

    /**
     * Returns true if the given Object[] is null or empty
     */
    public static boolean isEmpty(Object[] objArray) {
        return objArray == null || objArray.length == 0;
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(int[] intArray) {
        return intArray == null || intArray.length == 0;
    }

    public static boolean isEmpty(Bundle bundle) {
        return bundle == null || bundle.isEmpty();
    }

}
