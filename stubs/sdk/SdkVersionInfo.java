/*
 * Stand-in for the maker's FLP build info (one-word package sdk), not available here. The ESKF
 * (native VDR filter) build is not part of this build.
 */
package sdk;

public class SdkVersionInfo {
    public static boolean isEskfVersion() {
        return false;
    }
}
