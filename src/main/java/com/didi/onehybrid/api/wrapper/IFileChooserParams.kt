package com.didi.onehybrid.api.wrapper

import android.content.Intent
import android.net.Uri

/** What a page's file input asks for (WebChromeClient.FileChooserParams). */
interface IFileChooserParams : IOriginEntity {
    fun isCaptureEnabled(): Boolean
    fun getFilenameHint(): String?
    fun getAcceptTypes(): Array<String>?
    fun getTitle(): CharSequence?
    fun getMode(): Int
    fun parseResult(resultCode: Int, data: Intent?): Array<Uri>?
    fun createIntent(): Intent?
}
