// Stand-in for the maker's share SDK (onekeyshare), which is not available here: no share platform (WeChat,
// moments, ...) is installed, so every share answers not installed (the share callback's onError for the
// platform) and no share panel is shown.
package com.didi.onekeyshare;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.callback.ICallback;
import com.didi.onekeyshare.entity.OneKeyShareInfo;

/** Shares straight to the info's platform: it is not installed, the callback gets onError. */
public final class DirectShareHelper {
    public static final DirectShareHelper instance = new DirectShareHelper();

    private DirectShareHelper() {
    }

    public void share(FragmentActivity activity, OneKeyShareInfo info, ICallback.IPlatformShareCallback callback) {
        Log.i(ShareLauncher.TAG, "share not installed: " + (info != null ? info.platform : null));
        if (callback != null) {
            callback.onError(info != null ? info.platform : null);
        }
    }
}
