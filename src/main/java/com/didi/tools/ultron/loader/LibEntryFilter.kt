/*
 * Accepts zip entries whose name starts with "lib" plus the platform file separator, usable as a
 * predicate or through isLibEntry.
 */
package com.didi.tools.ultron.loader

import java.io.File
import java.util.zip.ZipEntry

internal object LibEntryFilter : (ZipEntry) -> Boolean {
  override fun invoke(entry: ZipEntry): Boolean {
    return isLibEntry(entry)
  }

  fun isLibEntry(entry: ZipEntry): Boolean {
    return entry.name.startsWith("lib${File.separatorChar}")
  }
}
