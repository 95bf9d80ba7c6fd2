/*
 * status is volatile because the installer and the loader's pre-init job change it from other
 * threads. As a constructor property it also takes part in equals and hashCode.
 */
package com.didi.tools.ultron.loader.appctx

import com.didi.tools.ultron.loader.SoInstaller

/**
 * One library install: [key] is the library name, [source] the zip holding it, [soFile] where the
 * extracted .so goes, [url] the download address of the zip. [status]: 0 not installed yet, 1 extracted
 * and waiting to be loaded, 2 loaded.
 */
data class InstallRecord(
    val key: String,
    val source: String,
    val soFile: String,
    val url: String? = null,
    @Volatile var status: Int = STATUS_PENDING
) {
    /** Installs this record now, in the caller's coroutine. */
    suspend fun boot() {
        // This goes through installRecord, so it does nothing unless the record is pending.
        SoInstaller.installRecord(this)
    }

    companion object {
        const val STATUS_PENDING = 0
        const val STATUS_EXTRACTED = 1
        const val STATUS_LOADED = 2
    }
}
