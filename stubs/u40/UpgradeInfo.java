/*
 * Stand-in for the upgrade SDK's download entity (u40.UpgradeInfo, renamed internal of the maker's upgrade
 * SDK, not available here): what UpgradeDownloadManager downloads and verifies.
 */
package u40;

public class UpgradeInfo {
    public boolean isFullPackage = true;
    public String url;
    public String fullMd5;
    public String patchMd5;
    public long requiredSpace;
}
