/*
 * Stand-in for the upgrade SDK's update info (model.UpdateInfo, renamed internal of the maker's upgrade
 * SDK): the download entity made from a check answer. A patch is downloaded when the answer carries a
 * patch url, else the full apk.
 */
package model;

import android.text.TextUtils;

import u40.UpgradeInfo;

public class UpdateInfo extends UpgradeInfo {
    public String fileUrl;
    public boolean patchDownload;

    public static UpdateInfo from(UpgradeResult result) {
        UpdateInfo info = new UpdateInfo();
        if (result == null) {
            return info;
        }
        info.patchDownload = !TextUtils.isEmpty(result.patchUrl);
        info.isFullPackage = !info.patchDownload;
        info.fileUrl = info.patchDownload ? result.patchUrl : result.url;
        info.url = info.fileUrl;
        info.fullMd5 = result.md5;
        info.patchMd5 = result.patchMd5;
        info.requiredSpace = result.size;
        return info;
    }
}
