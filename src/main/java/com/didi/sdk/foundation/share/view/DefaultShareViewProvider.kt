package com.didi.sdk.foundation.share.view

import com.didi.onekeyshare.view.IShareViewProvider

/**
 * The app's own share panel look, set by ShareManager for every share but the popup menu.
 */
class DefaultShareViewProvider : IShareViewProvider
