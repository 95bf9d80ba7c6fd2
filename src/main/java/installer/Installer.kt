/*
 * Installs the native libraries listed as InstallRecords and reports each outcome. preInit readies
 * the file locations and setup creates the library directory. start installs each record and loads
 * it at once; finish loads records whose files already exist. Every record ends in exactly one
 * SoLoader.dispatch call, with null on success or the throwable on failure, after a log line and a
 * report timed from processStart.
 */
package installer

import com.didi.tools.ultron.loader.SoInstaller
import com.didi.tools.ultron.loader.SoLoader
import com.didi.tools.ultron.loader.appctx.InstallRecord
import com.didi.tools.ultron.loader.util.reportLoadFailure
import com.didi.tools.ultron.loader.util.reportLoadStart
import com.didi.tools.ultron.loader.util.reportLoadSuccess
import com.logkit.core.logging.Logger
import java.io.File

/**
 * Steps of the loader's install run: preInit prepares directories, start installs (extracts)
 * pending libraries, finish loads extracted ones with System.load.
 */
object Installer {
    /**
     * Read when the object is first initialized, so every report measures from that moment.
     */
    private val processStart = System.currentTimeMillis()

    fun preInit(records: List<InstallRecord>) {
        for (record in records) {
            File(record.soFile).parentFile?.mkdirs()
            // Leftovers of an interrupted extraction.
            File(record.soFile + ".tmp").delete()
        }
    }

    fun setup() {
        SoInstaller.libDir.mkdirs()
    }

    suspend fun start(records: List<InstallRecord>) {
        for (record in records) {
            reportLoadStart(SoInstaller.reporter, record.key, processStart)
            try {
                SoInstaller.installRecord(record)
            } catch (e: Throwable) {
                fail(record, e)
                // A record that fails to install is not loaded, and the loop moves on to the next
                // one.
                continue
            }
            finish(listOf(record))
        }
    }

    suspend fun finish(records: List<InstallRecord>) {
        for (record in records) {
            val startTime = System.currentTimeMillis()
            try {
                System.load(File(record.soFile).absolutePath)
            } catch (e: Throwable) {
                fail(record, e)
                continue
            }
            // Marked loaded only after System.load returned without throwing.
            record.status = InstallRecord.STATUS_LOADED
            Logger.get().d(SoLoader.TAG, "loaded ${record.key}")
            reportLoadSuccess(SoInstaller.reporter, record.key, processStart, startTime)
            SoLoader.dispatch(record.key, null)
        }
    }

    private suspend fun fail(record: InstallRecord, e: Throwable) {
        Logger.get().d(SoLoader.TAG, "load ${record.key} failed: $e")
        reportLoadFailure(SoInstaller.reporter, record.key, e, processStart)
        SoLoader.dispatch(record.key, e)
    }
}
