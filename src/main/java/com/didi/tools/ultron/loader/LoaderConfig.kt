/*
 * Constants only; SoInstaller.init joins LIB_DIR to filesDir to form the extraction directory.
 */
package com.didi.tools.ultron.loader

/**
 * Fixed names the loader uses.
 */
object LoaderConfig {
    /** Directory under filesDir the libraries are extracted to. */
    const val LIB_DIR = "ultron_libs"

    object Reporting {
        /** Event name every load/download report goes out under. */
        const val eventName = "ultron_so_load"
    }
}
