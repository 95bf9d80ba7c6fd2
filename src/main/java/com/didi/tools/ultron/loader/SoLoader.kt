/*
 * init turns each target into an InstallRecord and prepares a lazy IO job that marks pending
 * records extracted when their .so and hash already match; that job runs only once runPreInit
 * starts it. install runs PreInitTask and then InstallTask on the loader's scope. load and
 * dispatch share the callbacks and failures maps under one lock, so a callback either waits for
 * dispatch or, for a library already loaded or failed, is answered straight away.
 */
package com.didi.tools.ultron.loader

import android.content.Context
import boot.InstallTarget
import com.didi.tools.ultron.loader.appctx.InstallRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Entry of Ultron's loader: init(context, targets) registers the libraries, install() runs
 * PreInitTask then InstallTask (extract what is missing, then System.load everything), and load(name,
 * callback) tells when a library is loaded.
 */
object SoLoader {
    const val TAG = "SoLoader"

    private var initialized = false
    private lateinit var job: Deferred<List<InstallRecord>>
    private var records: List<InstallRecord> = emptyList()
    private val callbacks = HashMap<String, MutableList<LoadCallback>>()
    private val failures = HashMap<String, Throwable>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @JvmStatic
    @JvmOverloads
    fun init(context: Context, targets: List<InstallTarget>, controller: Controller? = null,
             reporter: Reporter? = null, networkCheckUrl: String? = null) {
        SoInstaller.init(context, controller, reporter, networkCheckUrl)
        records = targets.map { SoInstaller.recordOf(it) }
        // Started by runPreInit: checks which libraries are already extracted intact.
        job = scope.async(Dispatchers.IO, CoroutineStart.LAZY) {
            for (record in records) {
                if (record.status == InstallRecord.STATUS_PENDING && SoInstaller.Installed.isInstalled(record)) {
                    record.status = InstallRecord.STATUS_EXTRACTED
                }
            }
            records
        }
        initialized = true
    }

    @JvmStatic
    fun install(): Job = scope.launch {
        PreInitTask()()
        InstallTask()()
    }

    /** Calls back once the library is loaded (at once if it already is), or when it failed. */
    @JvmStatic
    fun load(name: String, callback: LoadCallback) {
        val record = records.firstOrNull { it.key == name }
        val failure = synchronized(callbacks) {
            failures[name] ?: run {
                // A name with no record also waits, since a null status is not the loaded one.
                if (record?.status != InstallRecord.STATUS_LOADED) {
                    callbacks.getOrPut(name) { ArrayList() }.add(callback)
                    // This return leaves load itself, so a waiting callback is not also answered
                    // now.
                    return
                }
                null
            }
        }
        scope.launch {
            if (failure == null) OnSuccessAction(callback)() else OnFailureAction(callback, failure)()
        }
    }

    internal suspend fun dispatch(name: String, throwable: Throwable?) {
        val waiting = synchronized(callbacks) {
            // A failure is kept, so later loads of this name fail at once; success stores nothing
            // and leaves later loads to the record's loaded status.
            if (throwable != null) failures[name] = throwable
            // remove returns the waiting list and clears it, so each callback is called once;
            // orEmpty covers a name nobody waited for.
            callbacks.remove(name).orEmpty()
        }
        for (callback in waiting) {
            if (throwable == null) OnSuccessAction(callback)() else OnFailureAction(callback, throwable)()
        }
    }

    internal fun isInitialized(loader: SoLoader) = loader.initialized

    internal fun job(loader: SoLoader) = loader.job

    internal fun records(loader: SoLoader) = loader.records

    /** Records the install directories are prepared for before anything else runs. */
    internal fun preInitRecords(loader: SoLoader) = loader.records

    internal fun runPreInit(loader: SoLoader) {
        // Deferred.start has no effect once the job has started, so repeated calls run the check
        // only once.
        loader.job.start()
    }
}
