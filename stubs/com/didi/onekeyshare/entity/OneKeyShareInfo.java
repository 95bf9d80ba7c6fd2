// Stand-in for the maker's share SDK (onekeyshare), which is not available here: no share platform (WeChat,
// moments, ...) is installed, so every share answers not installed (the share callback's onError for the
// platform) and no share panel is shown.
package com.didi.onekeyshare.entity;

import java.util.Map;

/** What to share straight to one platform, without a panel. */
public class OneKeyShareInfo {
    public String title;
    public String content;
    public String url;
    public String imageUrl;
    public SharePlatform platform;
    public Map<String, String> extra;
}
