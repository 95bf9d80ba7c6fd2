/*
 * Keeps the code and message twice: as the exception message and inside a DownloadError.
 */
package com.didi.speech.res.download

import com.xiaoju.speech.download.DownloadError

/**
 * A speech resource download failed with [error].
 */
class SpeechDownloadException(code: Int, msg: String?) : Exception(msg) {
    val error = DownloadError(code, msg)
}
