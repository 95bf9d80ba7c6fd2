// Stand-in for the maker's share SDK (onekeyshare), which is not available here: no share platform (WeChat,
// moments, ...) is installed, so every share answers not installed (the share callback's onError for the
// platform) and no share panel is shown.
package com.didi.onekeyshare.view;

/** Gives the share panel its look. This stand-in shows no panel, so it asks nothing of it. */
public interface IShareViewProvider {
}
