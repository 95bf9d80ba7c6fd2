/*
 * Collects static helpers that resolve content URIs to file paths, read a file into a string, copy
 * streams, save bytes or streams to files, and delete files chosen by a predicate on their
 * modification time. The helpers are grouped by purpose: the outer companion reads and copies,
 * Stream opens and closes streams, and File saves and deletes. File.save with an InputStream hands
 * the byte transfer to IOUtil.copy. Several helpers catch failures and return null or false
 * instead of throwing.
 */
package com.didi.sdk.tools.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Reader
import java.io.StringWriter

class IOUtil {
    companion object {

        @JvmStatic
        fun getFilePath(context: Context, uri: Uri): String? {
            // File-scheme URIs give their path directly, with no provider query.
            if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path

            val cursor = context.contentResolver.query(uri, null, null, null, null)
            // Both a null cursor and an empty result give null, and a non-null cursor is closed
            // before returning.
            if (cursor?.moveToFirst() != true) {
                cursor?.close()
                return null
            }
            return cursor.use {
                // The data column of the first row is looked up by name, since every column was
                // requested in the provider's own order; the cursor is closed by use even when
                // getString throws.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
            }
        }

        @JvmStatic
        fun readAsString(path: String) : String? {
            // Any exception while opening or reading, such as a missing file, becomes null;
            // leading and trailing whitespace is trimmed from the text.
            return runCatching { FileReader(path).readFully().trim() }.getOrNull()
        }

        private fun Reader.readFully(): String = use { readFullyNoClose() }

        private fun Reader.readFullyNoClose(): String {
            val temp = CharArray(1024)
            val stringWriter = StringWriter()
            var n: Int
            // read reports how many chars it filled, at most 1024, or -1 at the end; only that
            // many are written, so a last chunk of 300 chars copies just those 300.
            while (read(temp).also { n = it } != -1) {
                stringWriter.write(temp, 0, n)
            }
            return stringWriter.toString()
        }

        /**
         * Returns the total number of bytes copied, for example 8192 + 100 = 8292 over two reads.
         * Neither stream is closed here, and out is flushed even when a read or write throws.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun copy(`in`: InputStream, out: OutputStream) : Int{
            try {
                var temp: Int
                val buf = ByteArray(8192)
                var count = 0
                while (`in`.read(buf).also { temp = it } != -1) {
                    count += temp
                    out.write(buf, 0, temp)
                }
                return count
            } finally {
                out.flush()
            }
        }
    }

    class Stream {
        companion object {
            @JvmStatic
            fun getInputStream(context: Context, uri: Uri): InputStream? {
                return try {
                    // Only FileNotFoundException is turned into null; other exceptions reach the
                    // caller.
                    context.contentResolver.openInputStream(uri)
                } catch (e: FileNotFoundException) {
                    null
                }
            }

            @JvmStatic
            fun closeQuietly(s: Closeable?): Closeable? = s.closeQuietly()

        }

    }


    class File {
        companion object {

            @JvmStatic
            fun save(uri: Uri, data: ByteArray?) {
                val path = uri.path
                // The URI's path is used whatever its scheme; an IOException is printed and
                // swallowed, so the caller gets no result.
                try {
                    val outputStream = BufferedOutputStream(FileOutputStream(path))
                    outputStream.write(data)
                    outputStream.flush()
                    outputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            @JvmStatic
            fun save(bytes: ByteArray?, fileName: String?) : Boolean{
                return save(ByteArrayInputStream(bytes), fileName)
            }

            @JvmStatic
            fun save(`in`: InputStream?, fileName: String?) : Boolean {
                var saved = false
                // A null stream or null file name returns false without touching the disk; the
                // input stream is left open.
                if (`in` != null && fileName != null) {
                    // a failure while closing still reports the copy as done
                    runCatching {
                        FileOutputStream(fileName).use {
                            IOUtil.copy(`in`, it)
                            // Set only after copy finishes, so a failed copy reports false.
                            saved = true
                        }
                    }
                }
                return saved
            }

            @JvmStatic
            fun deleteExpired(file: java.io.File?, acceptAction: (lastModifyTime: Long) -> Boolean) {
                file ?: return
                if (!file.exists()) return

                if (file.isDirectory) {
                    // Recurses depth-first; directories themselves are never deleted, and a null
                    // listing is skipped.
                    file.listFiles()?.forEach {
                        deleteExpired(it, acceptAction)
                    }
                } else {
                    deleteExpiredFile(file, acceptAction)
                }
            }

            @JvmStatic
            private fun deleteExpiredFile(file: java.io.File, acceptAction: (lastModifyTime: Long) -> Boolean) {
                if (!file.exists()) return
               // The predicate gets lastModified in milliseconds; the result of delete is ignored.
               if(acceptAction(file.lastModified())) {
                   file.delete()
               }
            }
        }
    }
}
