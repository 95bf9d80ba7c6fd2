/*
 * Maps a zip entry to its name, either as a function value or through mapToName.
 */
package com.didi.tools.ultron.loader

import java.util.zip.ZipEntry

internal object EntryNameMapper : (ZipEntry) -> String {
  override fun invoke(entry: ZipEntry): String {
    return mapToName(entry)
  }

  fun mapToName(entry: ZipEntry): String {
    return entry.name
  }
}
