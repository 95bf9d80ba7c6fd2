/*
 * Lazily created singleton that fronts the resource store and downloader. init must be called
 * first: it sets up ResStore, then initializes and starts DownloadManager. Each getter reads a
 * typed record from ResStore. When the record's file path is absent on disk and needDownload is
 * true, it asks DownloadManager to fetch that type. It then logs the elapsed milliseconds and
 * returns the record either way.
 */
package com.didi.speech.res

import android.content.Context
import com.didi.speech.res.download.DownloadManager
import com.didi.speech.res.report.LogUtils
import com.didi.speech.res.store.AssistantRes
import com.didi.speech.res.store.ResStore
import com.didi.speech.res.store.TTSRes
import java.io.File

class SpeechResManager private constructor() {
    private lateinit var appContext: Context

    /**
     * 初始化各个模块
     */
    fun init(context: Context) {
        appContext = context.applicationContext

        LogUtils.setDebug(true)
        // 初始化资源仓库
        ResStore.getInstance().init(context)
        LogUtils.d("speech res init")
        DownloadManager.getInstance().init(context)
        DownloadManager.getInstance().start()
    }

    fun getTTSRes(resType: String, needDownload: Boolean = true) : TTSRes {
        val start = System.currentTimeMillis()
        val res = ResStore.getInstance().getTTSRes(resType)
        // The record comes back even when its file is missing, so a caller cannot assume res.path
        // exists yet.
        if (!File(res.path).exists() && needDownload) {
            DownloadManager.getInstance().download(resType)
        }
        val end = System.currentTimeMillis()
        LogUtils.d("$resType: get tts res cost:${end - start}")
        return res
    }

    fun getAssistantRes(resType: String, needDownload: Boolean = true) : AssistantRes {
        val start = System.currentTimeMillis()
        val res = ResStore.getInstance().getAssistantRes(resType)
        if (!File(res.path).exists() && needDownload) {
            DownloadManager.getInstance().download(resType)
        }
        val end = System.currentTimeMillis()
        LogUtils.d("$resType: get assistant res cost:${end - start}")
        return res
    }

    companion object {
        val instance by lazy { SpeechResManager() }
    }
}
