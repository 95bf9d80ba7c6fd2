/*
 * Runs the install step: it requires SoLoader to be initialized, waits for its init job, calls
 * Installer.setup, then hands the records to Installer.start or finish by status.
 */
package com.didi.tools.ultron.loader

import com.logkit.core.logging.Logger
import installer.Installer

/**
 * 执行install()
 *
 */
internal class InstallTask {

    suspend operator fun invoke() {
        Logger.get().d(SoLoader.TAG, "install")
        require(SoLoader.isInitialized(SoLoader)) { "SoLoader is not initialized properly" }
        //初始化任务仍在进行时，先等待其完成
        val job = SoLoader.job(SoLoader)
        if (job.isActive) {
            job.await()
        }
        Installer.setup()

        val list = SoLoader.records(SoLoader)
        Logger.get().d(SoLoader.TAG, "init job done records=$list")
        // Status 0 records go to start and status 1 records go to finish; records with any other
        // status are skipped, and an empty group makes no call.
        if (list.isNotEmpty()) {
            list.filter {
                it.status == 0
            }.let {
                if (it.isNotEmpty()) Installer.start(it)
            }

            list.filter {
                it.status == 1
            }.let {
                if (it.isNotEmpty()) Installer.finish(it)
            }
        }

    }
}
