/*
 * Keeps speech resource packages current on the device: it reads the configured models, decides
 * per resource type whether the stored copy is missing or out of date, downloads the zip with
 * retries, unpacks it, records the new path and version in SpeechResSP, and removes the previous
 * version's directory. init must run before either start method because it sets the context, the
 * download root and the in-progress map. Both start methods launch downloadRes on one cached
 * thread pool. For each selected model, download, uncompressRes and updateCache run in that order,
 * and deleteOldRes then reads the oldPath that updateCache has just written.
 */
package com.didi.speech.res.download

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.didi.speech.res.store.AssistantRes
import com.didi.speech.res.store.SpeechResSP
import com.didi.speech.res.store.SpeechSaveRes
import com.didi.speech.res.store.TTSRes
import com.xiaoju.speech.download.DownloadError
import config.DownloadConfig
import downloader.DownloadCallback
import downloader.Downloader
import report.DownloadReporter
import restype.ResTypeHelper
import util.FileUtils
import util.JsonUtil
import util.Logger
import util.ZipUtil
import java.io.File
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SpeechResDownloadManager private constructor() {
    companion object {
        /**
         * Lazily created single instance; the private constructor makes this the only way to get
         * one.
         */
        val instance: SpeechResDownloadManager by lazy {
            SpeechResDownloadManager()
        }
    }

    /**
     * A cached pool grows a thread per concurrent launch, so several resource types can download
     * in parallel.
     */
    private val threadPool: ExecutorService by lazy  {
       Executors.newCachedThreadPool()
    }

    private lateinit var context: Context
    private lateinit var rootDir: String
    /**
     * Keyed by resType; true while a download for that type is in progress. It is created in init,
     * so touching it before init throws.
     */
    private lateinit var downloadingMap: HashMap<String, Boolean>

    /**
     * 模块初始化
     */
    fun init(context: Context) {
        this.context = context

        // Every zip and unpacked directory lives under this root, and deleteOldRes refuses to
        // delete anything outside it.
        rootDir = FileUtils.getRecordDir(context, "speech_res")
        downloadingMap = HashMap<String, Boolean>()

        Logger.info("download dir:$rootDir")
    }

    fun startDownloadRes() {
        // Each call wraps the same pool in a new dispatcher, so app-launch and lazy downloads
        // share threads.
        val dispatcher = threadPool.asCoroutineDispatcher()
        val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
            Logger.error("download res exception, content:$coroutineContext, err:${Log.getStackTraceString(throwable)}")
        }

        Logger.info("start download while app launch")
        // The handler logs exceptions that escape downloadRes, such as a non-download failure on
        // the last retry, so they do not crash the process.
        GlobalScope.launch (dispatcher + exceptionHandler) {
            downloadRes(downloadMode = 1, downloadAll = true)
        }
    }

    /**
     * Mode 2 with downloadAll false limits the pass to the one requested resType, plus only models
     * whose mode is 0 or 2.
     */
    fun startDownloadLazy(resType: String) {
        val dispatcher = threadPool.asCoroutineDispatcher()
        val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
            Logger.error("download res exception, content:$coroutineContext, err:${Log.getStackTraceString(throwable)}")
        }

        Logger.info("start download by lazy")
        GlobalScope.launch (dispatcher + exceptionHandler) {
            downloadRes(resType = resType, downloadMode = 2, downloadAll = false)
        }
    }

    /**
     * Selection example: with downloadMode 2 and resType "x", a model with mode 1 is skipped
     * silently, one with mode 0 and resType "y" is logged as not needed, and one with mode 2 and
     * resType "x" is checked.
     */
    private suspend fun downloadRes(resType: String = "", downloadMode: Int, downloadAll: Boolean = false) {
        Logger.info("res type:$resType, download mode:$downloadMode, download all:$downloadAll")

        val models = DownloadConfig.getModels()
        for (model in models) {
            Logger.info("${model.resType}: download mode config:${model.mode}, download mode:$downloadMode")

            // 模式为 0 的资源在任何下载模式下都参与
            if (model.mode == 0 || model.mode == downloadMode) {
                if (resType == model.resType || downloadAll) {
                    if (needDownload(model)) {
                        Logger.info("${model.resType}: need download, version:${model.version}")
                        download(model)
                    } else {
                        Logger.info("${model.resType}: no new version, version:${model.version}")
                    }
                    // Runs even when nothing was downloaded, so a previous version left behind by
                    // an earlier run is still cleaned up.
                    deleteOldRes(model)
                } else {
                    Logger.info("${model.resType}: no need download, version:${model.version}")
                }
            }
        }
    }

    /**
     * Reads the map without its own lock; the caller in download holds the lock, and the JVM
     * monitor is reentrant, so setDownloading can lock again inside it.
     */
    private fun isDownloading(model: DownloadModel): Boolean {
        return downloadingMap[model.resType] ?: false
    }

    private fun setDownloading(model: DownloadModel, downloading: Boolean) {
        synchronized(downloadingMap) {
            downloadingMap[model.resType] = downloading
        }
    }

    private suspend fun download(model: DownloadModel) {
        // Guards against two launches working on the same resType at once. The map is a plain
        // HashMap shared by coroutines on a cached pool, so the check-then-set holds its lock.
        val alreadyDownloading = synchronized(downloadingMap) {
            isDownloading(model).also { if (!it) setDownloading(model, true) }
        }
        if (alreadyDownloading) {
            Logger.info("${model.resType}: downloading, version:${model.version}")
            return
        }

        // The zip name pairs type and version, for example resType "tts" at version 7 gives
        // tts_7.zip under rootDir.
        val filePath = "${model.resType}_${model.version}.zip"
        val saveFile = File(rootDir, filePath)
        // Stays empty if every attempt fails, which makes uncompressRes return at once.
        var downloadPath = ""

        val downloadStart = System.currentTimeMillis()
        try {
            retryDownloadCoroutine {
                downloadPath = downloadFile(model.url, saveFile, model.md5)
            }
        } catch (e: SpeechDownloadException) {
            Logger.error("${model.resType}: download error, version:${model.version}, errorMsg:${Log.getStackTraceString(e)}")
            DownloadReporter.report(model.resType, model.version, e.error.code)
        }

        val downloadEnd = System.currentTimeMillis()
        Logger.info("${model.resType}: download finish, version:${model.version}, cost:${downloadEnd - downloadStart}")

        // Also reached after a reported download failure; the empty path turns the unpack into a
        // no-op.
        uncompressRes(model, downloadPath)
        // Clears the flag so a later launch may download this type again.
        setDownloading(model, false)
    }

    /**
     * 下载失败则重试，默认共尝试3次，每次间隔时间为5s
     * @param maxCount 最大尝试次数
     * @param interval 每次间隔的时间
     * @param block 重试的逻辑
     */
    private suspend fun <T> retryDownloadCoroutine (maxCount: Int = 3, interval: Long = 5000, block: suspend () -> T) : T {
        var count = 0
        // With maxCount 3 the loop makes two guarded attempts, waiting interval after each
        // failure. The third call below is unguarded, so its exception reaches the caller. With
        // maxCount 1 only that single final attempt runs.
        while (count < maxCount - 1) {
            try {
                val result = block()
                return result
            } catch (e : Exception) {
                Logger.error("download count ${++count}, download fail: ${e.message}")
                delay(interval)
            }
        }
        return block()
    }

    private suspend fun downloadFile(url: String, saveFile: File, md5: String): String {
        // Turns the callback API into a suspending call: the coroutine waits until the Downloader
        // calls onSuccess or onFailure.
        return suspendCoroutine {
            // A new Downloader per attempt, each given the module context from init and the
            // expected md5.
            val fileDownloader = Downloader(context)
            fileDownloader.download(url, saveFile, md5, object : DownloadCallback {
                override fun onSuccess(path: String) {
                    Logger.info("download info: url=$url, saveFile=${saveFile}, savePath=${path}")
                    it.resume(path)
                }

                override fun onFailure(error: DownloadError) {
                    Logger.info("download info: url=$url, saveFile=${saveFile}, saveErr=$error, errCode:${error.code}, errMsg:${error.msg}")
                    // A failed transfer resumes with this exception, so the retry loop tries
                    // again and the last failure reaches the caller.
                    it.resumeWithException(SpeechDownloadException(error.code, error.msg))
                }
            })
        }
    }

    /**
     * Decides from the stored record for this type. Types that are neither TTS nor assistant are
     * compared against a fresh SpeechSaveRes.
     */
    private fun needDownload(model: DownloadModel): Boolean {
        val speechSaveRes: SpeechSaveRes = if (ResTypeHelper.isTts(model.resType)) {
            SpeechResSP.instance.getTtsRes(model.resType)!!
        } else if (ResTypeHelper.isAssistant(model.resType)) {
            SpeechResSP.instance.getAssistantRes(model.resType)!!
        } else {
            SpeechSaveRes()
        }

        // 当前 SDK 版本为 100
        val sdkVersionMatch = 100 >= model.minSDK
        // A downgrade means the stored copy came from an SDK newer than 100 and the config now
        // offers a lower version, so the older package is fetched again.
        val sdkDowngrade = 100 < speechSaveRes.sdkVersion && model.version < speechSaveRes.version
        val hasNewVersion = model.version > speechSaveRes.version
        // A recorded path whose file has been removed also forces a download, even at the same
        // version.
        val isFileExists = !TextUtils.isEmpty(speechSaveRes.path) && File(speechSaveRes.path).exists()
        Logger.info("${model.resType}: check need download, version:${model.version}, local version:${speechSaveRes.version}, " +
                    "local sdkVersion:${speechSaveRes.sdkVersion}, local path:${speechSaveRes.path}, " +
                    "sdkVersion:100, config minSDK:${model.minSDK}, sdkVersionMatch:$sdkVersionMatch, " +
                    "hasNewVersion:$hasNewVersion, isSDKDowngrade:$sdkDowngrade, isFileExists:$isFileExists")

        // Example: minSDK 90, config version 5, stored version 3 gives true through hasNewVersion.
        // Any minSDK above 100 gives false whatever the local state.
        return sdkVersionMatch && (hasNewVersion || sdkDowngrade || !isFileExists)
    }

    /**
     * Deletes the parent directory of the stored oldPath, which is the resType_version directory
     * created by uncompressRes.
     */
    private fun deleteOldRes(model: DownloadModel) {
        val speechSaveRes: SpeechSaveRes = if (ResTypeHelper.isTts(model.resType)) {
            SpeechResSP.instance.getTtsRes(model.resType)!!
        } else if (ResTypeHelper.isAssistant(model.resType)) {
            SpeechResSP.instance.getAssistantRes(model.resType)!!
        } else {
            SpeechSaveRes()
        }
        val oldPath = speechSaveRes.oldPath
        val path = speechSaveRes.path

        Logger.info("${model.resType}: ready delete old res:$oldPath")

        // Skips paths outside rootDir and the case where old and current paths are equal, so the
        // directory in use is kept.
        if (!oldPath.startsWith(rootDir) || oldPath == path) {
            Logger.info("${model.resType}: need not delete old res:$oldPath")
            return
        }

        val file = File(oldPath).parentFile
        if (file != null && file.exists()) {
            FileUtils.delete(file)
            Logger.info("${model.resType}: delete old res:$file")
        } else {
            Logger.info("${model.resType}: delete old res not exists:$file")
        }
    }

    /**
     * Unpacks into rootDir/resType_version, records the result and reports a status code, with 0
     * meaning success.
     */
    private fun uncompressRes(model: DownloadModel, filePath: String) {
        if (TextUtils.isEmpty(filePath)) {
            return
        }

        val uncompressStart = System.currentTimeMillis()
        // Example: resType "tts" at version 7 unpacks to rootDir/tts_7, beside tts_7.zip.
        val uncompressDir = File(rootDir, "${model.resType}_${model.version}").absolutePath

        Logger.info("${model.resType}: uncompress start, version:${model.version}, dir:$uncompressDir")

        val isSuccess = ZipUtil.unzip(filePath, uncompressDir)

        val uncompressUnzipEnd = System.currentTimeMillis()
        if (isSuccess) {
            Logger.info("${model.resType}: uncompress success, version:${model.version}, cost:${uncompressUnzipEnd - uncompressStart}")
            updateCache(model, uncompressDir)
            val uncompressCacheEnd = System.currentTimeMillis()
            Logger.info("${model.resType}: update cache, version:${model.version}, cost:${uncompressCacheEnd - uncompressUnzipEnd}")
            // The zip is removed only after the cache points at the unpacked copy; after a failed
            // unzip it stays on disk.
            FileUtils.deleteFile(filePath)
            DownloadReporter.report(model.resType, model.version, 0)
        } else {
            Logger.info("${model.resType}: uncompress fail, version:${model.version}, cost:${uncompressUnzipEnd - uncompressStart}")
            DownloadReporter.report(model.resType, model.version, DownloadError.COMPRESS_ERROR.code)
        }

        val uncompressEnd = System.currentTimeMillis()
        Logger.info("${model.resType}: uncompress finish, version:${model.version}, cost:${uncompressEnd - uncompressStart}")
    }

    /**
     * Builds the record from the model's modelInfo JSON and falls back to an empty object if
     * parsing gives null. Other resource types are not stored.
     */
    private fun updateCache(model: DownloadModel, uncompressDir: String) {
        if (ResTypeHelper.isTts(model.resType)) {
            val prefs = SpeechResSP.instance
            val oldSpeechRes = prefs.getTtsRes(model.resType)!!
            // The stored path is the file named resName inside the unpacked directory, not the
            // directory itself.
            val path = "${uncompressDir}${File.separator}${model.resName}"
            val ttsRes = JsonUtil.fromJson(model.modelInfo, TTSRes::class.java) ?: TTSRes()
            ttsRes.path = path
            // The previous current path becomes oldPath, so the deleteOldRes call that follows in
            // downloadRes removes the prior version's directory.
            ttsRes.oldPath = oldSpeechRes.path
            ttsRes.version = model.version
            // Stamping 100 here is what the sdkDowngrade check in needDownload later compares
            // against.
            ttsRes.sdkVersion = 100
            prefs.putTtsRes(model.resType, ttsRes)
        } else if (ResTypeHelper.isAssistant(model.resType)) {
            val prefs = SpeechResSP.instance
            val oldSpeechRes = prefs.getAssistantRes(model.resType)!!
            val path = "${uncompressDir}${File.separator}${model.resName}"
            val asrRes = JsonUtil.fromJson(model.modelInfo, AssistantRes::class.java) ?: AssistantRes()
            asrRes.path = path
            asrRes.oldPath = oldSpeechRes.path
            asrRes.version = model.version
            asrRes.sdkVersion = 100
            prefs.putAssistantRes(model.resType, asrRes)
        }

        Logger.info("${model.resType}: update cache finish, version:${model.version}")
    }
}
