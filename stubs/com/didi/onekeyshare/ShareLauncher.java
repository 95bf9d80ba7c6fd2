// Stand-in for the maker's share SDK (onekeyshare), which is not available here: no share platform (WeChat,
// moments, ...) is installed, so every share answers not installed (the share callback's onError for the
// platform) and no share panel is shown.
package com.didi.onekeyshare;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.callback.ICallback;
import com.didi.onekeyshare.entity.ShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

/** Opens the share panel for the info's platforms: none is installed, each answers onError. */
public final class ShareLauncher {
    static final String TAG = "OneKeyShare";

    private ShareLauncher() {
    }

    public static void showShare(FragmentActivity activity, ShareInfo info,
                                 ICallback.IPlatformClickCallback clickCallback,
                                 ICallback.IPlatformShareCallback shareCallback,
                                 ICallback.IShareDismissCallback dismissCallback) {
        Log.i(TAG, "share not installed: " + (info != null ? info.platforms : null));
        if (shareCallback != null && info != null && info.platforms != null) {
            for (SharePlatform platform : info.platforms) {
                shareCallback.onError(platform);
            }
        }
    }
}
