/*
 * Plain fields for one upgrade: whether it is forced, the version, its url, and the apk and patch
 * MD5s.
 */
package com.didichuxing.upgrade.info;

/**
 * The upgrade found by the last check (kept in UpgradeParams.upgradeInfo).
 */
public class UpgradeInfo {
    public boolean forceUpgrade;
    public String versionName;
    public String url;
    public String apkMd5;
    public String patchMd5;
}
