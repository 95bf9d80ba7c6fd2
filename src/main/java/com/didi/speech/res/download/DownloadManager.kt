/*
 * A lazily created singleton whose three calls only forward to SpeechResDownloadManager's shared
 * instance; it holds no state, so any call order rules are that manager's.
 */
package com.didi.speech.res.download

import android.content.Context

/**
 * Entry of the speech resource downloads for SpeechResManager: [init] prepares the download dir,
 * [start] downloads what the launch needs, [download] fetches one resource type on demand.
 */
class DownloadManager private constructor() {

    fun init(context: Context) = SpeechResDownloadManager.instance.init(context)

    fun start() = SpeechResDownloadManager.instance.startDownloadRes()

    fun download(resType: String) = SpeechResDownloadManager.instance.startDownloadLazy(resType)

    companion object {
        // by lazy is synchronized by default, so concurrent first calls still get one instance.
        private val sInstance by lazy { DownloadManager() }

        @JvmStatic
        fun getInstance(): DownloadManager = sInstance
    }
}
