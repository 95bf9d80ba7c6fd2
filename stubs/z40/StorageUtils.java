/*
 * Stand-in for the upgrade SDK's storage check (z40.StorageUtils, renamed maker internal).
 */
package z40;

public final class StorageUtils {
    private StorageUtils() {
    }

    public static boolean hasEnoughSpace(long bytes) {
        return util.StorageUtils.hasEnoughSpace(bytes);
    }
}
