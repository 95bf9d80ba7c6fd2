/*
 * Object-style entry points for the chain links that forward to the package's top-level file
 * functions, plus a url suffix helper.
 */
package com.didi.drn.download.pkg.utils

/** The file steps of the chain links, as objects (the functions are in FileUtils.kt). */
object BundleFileUtils {

    /** True when the MD5 of dir/fileName is md5 (lower-case hex). */
    suspend fun checkFileMD5(dir: String?, fileName: String?, md5: String): Boolean {
        // A null folder or name, which ChainRequest returns when no path was set, fails the check
        // without hashing.
        if (dir == null || fileName == null) return false
        // Package-qualified so the call reaches the top-level function and not this same-named
        // member, which would call itself.
        return com.didi.drn.download.pkg.utils.checkFileMD5(dir, fileName, md5)
    }

    /** Deletes the file in the background. */
    fun deleteFile(filePath: String) {
        com.didi.drn.download.pkg.utils.deleteFile(filePath)
    }
}

object DownloadFileUtils {

    /** Unpacks the zip into the folder; false when it can't be read or an entry leaves the folder. */
    suspend fun unzipFile(zipFilePath: String, destinationDirectory: String): Boolean {
        return com.didi.drn.download.pkg.utils.unzipFile(zipFilePath, destinationDirectory)
    }
}

object FileUtils {

    fun deleteFile(filePath: String) {
        com.didi.drn.download.pkg.utils.deleteFile(filePath)
    }

    /** The extension of the file the url names ("zip" for .../a@1.0.zip?x=1); "zip" when it has none. */
    fun getFileSuffix(url: String): String {
        val path = url.substringBefore('?').substringBefore('#').substringAfterLast('/')
        // A name with no dot gives "", which becomes the default zip.
        val suffix = path.substringAfterLast('.', "")
        return suffix.ifEmpty { "zip" }
    }
}
