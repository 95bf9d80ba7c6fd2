/*
 * Stand-in for the maker's FLP "all scene" build info (one-word package flpscene), not available
 * here. This build carries no all-scene fused engine, so all-scene is off and has no start delay.
 */
package flpscene;

public class SdkVersionInfo {
    public static boolean isAllSceneEnabled() {
        return false;
    }

    public static int getAllSceneDelayTime() {
        return 0;
    }
}
