// Stand-in for the maker's share SDK (onekeyshare), which is not available here: no share platform (WeChat,
// moments, ...) is installed, so every share answers not installed (the share callback's onError for the
// platform) and no share panel is shown.
package com.didi.onekeyshare.callback;

import com.didi.onekeyshare.entity.SharePlatform;

public interface ICallback {

    /** The result of a share to one platform. */
    interface IPlatformShareCallback {
        void onComplete(SharePlatform platform);

        void onError(SharePlatform platform);

        void onCancel(SharePlatform platform);
    }

    /** A platform chosen on the share panel. */
    interface IPlatformClickCallback {
        void onClickPlatform(SharePlatform platform);
    }

    /** The share panel closed. */
    interface IShareDismissCallback {
        void onDismiss();
    }
}
