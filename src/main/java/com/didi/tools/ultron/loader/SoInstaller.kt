/*
 * init must run first, since it sets the lateinit WorkManager and library directory that every
 * install uses. installRecord acts only on a pending record: it downloads the zip when absent,
 * extracts the best-matching .so, stores its hash beside it and marks the record extracted.
 * Downloads run as unique WorkManager jobs named per library, and the scope's SupervisorJob keeps
 * one failed install from cancelling the others.
 */
package com.didi.tools.ultron.loader

import android.content.Context
import android.os.Build
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import boot.InstallTarget
import com.didi.tools.ultron.loader.appctx.InstallRecord
import com.didi.tools.ultron.loader.download.DownloadWorker
import com.didi.tools.ultron.loader.download.FileDownloader
import com.didi.tools.ultron.loader.download.WorkManagerWorkaround
import com.didi.tools.ultron.loader.util.getFileHashByXxHash
import com.didi.tools.ultron.loader.util.reportDownloadSoInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.util.zip.ZipFile

/**
 * Gets library archives (downloading them through WorkManager when missing) and extracts
 * lib/<abi>/lib<name>.so for the best supported ABI into the app's library directory.
 */
object SoInstaller {
    const val TAG = "SoInstaller"

    internal lateinit var workManager: WorkManager
    internal lateinit var libDir: File
    internal var controller: Controller? = null
    internal var reporter: Reporter? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** networkCheckUrl: probed with HEAD when the system says the network is not validated. */
    @JvmStatic
    @JvmOverloads
    fun init(context: Context, controller: Controller? = null, reporter: Reporter? = null, networkCheckUrl: String? = null) {
        workManager = WorkManager.getInstance(context)
        libDir = File(context.filesDir, LoaderConfig.LIB_DIR)
        this.controller = controller
        this.reporter = reporter
        if (networkCheckUrl != null) {
            WorkManagerWorkaround.init(context, workManager, networkCheckUrl)
        }
    }

    /**
     * The .so path depends only on libDir and the name: target "foo" maps to
     * <filesDir>/ultron_libs/libfoo.so.
     */
    fun recordOf(target: InstallTarget): InstallRecord =
        InstallRecord(target.name, target.source.path, File(libDir, "lib${target.name}.so").path, target.url)

    /** Installs the target at once, out of the loader's startup order. */
    fun doInstallBoot(target: InstallTarget) {
        installBoot(listOf(recordOf(target)))
    }

    fun installBoot(records: List<InstallRecord>) = scope.launch {
        with(InstallRecordsLambda(records)) { invoke() }
    }

    /** One record per key: the last one given wins; none for an empty group. */
    internal fun toRecord(entry: Map.Entry<String, MutableList<InstallRecord>>): InstallRecord? =
        entry.value.lastOrNull()

    /** True when the controller lets this library wait (lazy install) instead of booting now. */
    internal fun isAllowed(record: InstallRecord): Boolean =
        controller?.controlAllowed(record.key) ?: false

    /** Gets the archive (downloading if needed) and extracts the library; status becomes 1. */
    suspend fun installRecord(record: InstallRecord) {
        // Records already extracted or loaded return at once, so a second call does nothing.
        if (record.status != InstallRecord.STATUS_PENDING) {
            return
        }
        val source = File(record.source)
        if (!source.exists()) {
            // An absent zip can't be fetched without a url, so the install fails with
            // LibraryLoadException.
            val url = record.url ?: throw LibraryLoadException(record.key, "archive ${record.source} missing")
            download(FileDownloader.TaskInfo(record.key, url, record.source))
        }
        // extract throws on any failure, so the status moves on only after both the .so and its
        // hash are written.
        extract(record)
        record.status = InstallRecord.STATUS_EXTRACTED
    }

    private suspend fun download(task: FileDownloader.TaskInfo) {
        // Key "foo" gives the work name "ultron_download_foo". Under KEEP, a request made while
        // that work is still pending or running is dropped, and the wait below goes by the same
        // name.
        val name = "ultron_download_${task.key}"
        val start = System.currentTimeMillis()
        val request = OneTimeWorkRequest.Builder(DownloadWorker::class.java)
            .setInputData(DownloadWorker.inputOf(task)).build()
        workManager.enqueueUniqueWork(name, ExistingWorkPolicy.KEEP, request)
        // Also queued on the workaround path, taken only when the system never validates the network.
        WorkManagerWorkaround.downloadIfNeed(listOf(task))
        // The failure is held only long enough to report the duration and outcome; getOrThrow
        // below rethrows it to installRecord.
        val result = runCatching { awaitUniqueWork(name).getOrThrow() }
        reportDownloadSoInfo(reporter, task.key, System.currentTimeMillis() - start,
            if (result.isSuccess) "success" else "failure", 0, result.exceptionOrNull())
        result.getOrThrow()
    }

    private fun extract(record: InstallRecord) {
        val wanted = "lib${record.key}.so"
        ZipFile(record.source).use { zip ->
            val abiOf = AbiMatcher(Build.SUPPORTED_ABIS ?: emptyArray())
            // Candidates are entries named lib<key>.so under a supported ABI. With device ABIs
            // [arm64-v8a, armeabi-v7a] and both in the zip, arm64-v8a is picked even if the other
            // comes first.
            val entries = zip.entries().asSequence()
                .filter { EntryNameMapper(it).substringAfterLast('/') == wanted }
                .filter { abiOf(EntryNameMapper(it)) != null }
                .toList()
            // Entries come in zip order; the first supported ABI in the device's order wins.
            val entry = Build.SUPPORTED_ABIS.orEmpty().asSequence()
                .mapNotNull { abi -> entries.firstOrNull { abiOf(it.name) == abi } }
                .firstOrNull() ?: throw LibraryLoadException(record.key, "no $wanted for ${Build.SUPPORTED_ABIS?.toList()}")
            val dest = File(record.soFile)
            dest.parentFile?.mkdirs()
            // The library is copied to a .tmp file and then renamed, so the final name never holds
            // a half-copied library.
            val tmp = File(dest.path + ".tmp")
            zip.getInputStream(entry).use { input -> tmp.outputStream().use { input.copyTo(it) } }
            // renameTo signals failure by returning false rather than throwing, so the failure is
            // turned into an IOException.
            if (!tmp.renameTo(dest)) {
                throw IOException("can't move ${tmp.path} to ${dest.path}")
            }
        }
        // Runs after the zip is closed and hashes the file now at soFile.
        Installed.write(record)
    }

    /** Remembers the xxHash of each extracted library beside it, to know a finished install later. */
    internal object Installed {
        fun write(record: InstallRecord) {
            // The hash is stored beside the library in soFile plus ".hash", for example
            // libfoo.so.hash.
            File(record.soFile + ".hash").writeText(File(record.soFile).inputStream().getFileHashByXxHash())
        }

        fun isInstalled(record: InstallRecord): Boolean {
            val so = File(record.soFile)
            val hash = File(record.soFile + ".hash")
            // Both files must exist and the hashes must match, so a library changed or cut short
            // after extraction counts as not installed.
            return so.exists() && hash.exists() && hash.readText() == so.inputStream().getFileHashByXxHash()
        }
    }
}
