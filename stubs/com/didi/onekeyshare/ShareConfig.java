// Stand-in for the maker's share SDK (onekeyshare), which is not available here: no share platform (WeChat,
// moments, ...) is installed, so every share answers not installed (the share callback's onError for the
// platform) and no share panel is shown.
package com.didi.onekeyshare;

import com.didi.onekeyshare.view.IShareViewProvider;

/** The SDK's settings: the view provider of the share panel. */
public final class ShareConfig {
    private static final ShareConfig INSTANCE = new ShareConfig();

    private volatile IShareViewProvider viewProvider;

    private ShareConfig() {
    }

    public static ShareConfig getInstance() {
        return INSTANCE;
    }

    public void setViewProvider(IShareViewProvider provider) {
        viewProvider = provider;
    }

    public IShareViewProvider getViewProvider() {
        return viewProvider;
    }
}
