package com.didi.sdk.foundation.share.view

import com.didi.onekeyshare.view.IShareViewProvider

/**
 * The share panel look of the popup menu (ShareManager.showSharePopupMenu), set only while it opens.
 */
class PopupShareViewProvider : IShareViewProvider
