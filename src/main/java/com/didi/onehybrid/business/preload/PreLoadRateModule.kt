/*
 * Receives page-load callbacks from JavaScript, logs them and passes the URL on to PreloadTask2.
 */
package com.didi.onehybrid.business.preload

import android.webkit.JavascriptInterface

import androidx.annotation.Keep

import logging.PreLoadLogger

@Keep
class PreLoadRateModule {
    @JavascriptInterface
    fun onLoad(reason: String?, url: String?) {
        // Any exception, including the one a null url raises, is swallowed here.
        kotlin.runCatching {
            PreLoadLogger.log("[PreLoadBackground] , onLoad call $reason, $url")
            PreloadTask2.onPageLoaded(url!!)
        }
    }
}
