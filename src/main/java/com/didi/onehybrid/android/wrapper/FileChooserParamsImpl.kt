/*
 * Adapts a possibly null WebChromeClient.FileChooserParams to IFileChooserParams by forwarding
 * each getter to it. When nothing is wrapped, the getters fall back to null, false or -1.
 */
package com.didi.onehybrid.android.wrapper

import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import com.didi.onehybrid.api.wrapper.IFileChooserParams

class FileChooserParamsImpl(val origin: WebChromeClient.FileChooserParams?) : IFileChooserParams {

    override fun isCaptureEnabled(): Boolean {
        return origin?.isCaptureEnabled ?: false
    }

    override fun getFilenameHint(): String? {
        return origin?.filenameHint
    }

    override fun getAcceptTypes(): Array<String>? {
        return origin?.acceptTypes
    }

    override fun getTitle(): CharSequence? {
        return origin?.title
    }

    override fun getMode(): Int {
        return origin?.mode ?: -1
    }

    override fun parseResult(resultCode: Int, data: Intent?): Array<Uri>? {
        // This calls the static platform parser rather than origin, so it still works when origin
        // is null. It turns the picker's result code and returned intent into URIs.
        return WebChromeClient.FileChooserParams.parseResult(resultCode, data)
    }

    override fun createIntent(): Intent? {
        return origin?.createIntent()
    }

    override fun getOriginEntity(): Any? {
        return origin
    }
}
