/*
 * Supports a bundle download flow by resolving a storage folder under the app's files directory,
 * checking a downloaded archive's MD5 and extracting it off the main thread, deleting files in the
 * background, and cutting a suffix out of a URL. checkFileMD5 and unzipFile suspend on the IO
 * dispatcher, so they must be called from a coroutine. unzipFile holds the shared lock, so only
 * one extraction runs at a time in this process.
 */
package com.didi.drn.download.pkg.utils

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shared monitor that unzipFile synchronizes on to keep extractions from overlapping.
 */
val lock = Any()

// 获取下载路径
internal fun getDRNBundlesPath(context: Context): String {
    val filesDir = context.filesDir

    // 指定要创建的文件夹名
    val folderName = "DRNBundles"

    // 创建文件夹对象
    val folder = File(filesDir, folderName)

    // 检查文件夹是否存在，如果不存在则创建
    if (!folder.exists()) {
        // The result of mkdirs is not checked, so the path is returned even if the folder could
        // not be created.
        folder.mkdirs() // 创建文件夹以及所有必要的父文件夹
    }
    return folder.absolutePath
}

// 校验 MD5
internal suspend fun checkFileMD5(destinationPath: String, zipFileName: String, destMD5: String): Boolean {
    return withContext(Dispatchers.IO) {
        val file = File(destinationPath, zipFileName)
        val getMD5 = MD5Utils.getMD5(file)
        LogUtil.i("md5 = ${getMD5}, destMD5 = ${destMD5}")
        // Plain case-sensitive string equality, so destMD5 must use the same format that
        // MD5Utils.getMD5 returns.
        getMD5 == destMD5
    }
}

// 解压缩
internal suspend fun unzipFile(zipFilePath: String, destinationDirectory: String): Boolean {
    return withContext(Dispatchers.IO) {
        synchronized(lock) {
            // The streams are opened before the try block, so a missing archive throws out of the
            // function instead of returning false.
            val fis = FileInputStream(zipFilePath)
            val zipInputStream = ZipInputStream(fis)
            try {
                // 确保目标目录存在
                val destinationDir = File(destinationDirectory)
                if (!destinationDir.exists()) {
                    destinationDir.mkdirs()
                }
                val destinationCanonicalPath = destinationDir.canonicalPath

                // 逐个读取 ZIP 条目并解压缩
                var entry: ZipEntry? = zipInputStream.nextEntry
                while (entry != null) {
                    val entryName = entry.name
                    val entryFile = File(destinationDir, entryName)
                    val entryCanonicalPath = entryFile.canonicalPath
                    // Each entry's canonical path must be the destination itself or lie under the
                    // destination plus a separator. With destination /d, an entry named "../x"
                    // resolves to /x and is rejected. The separator also stops a sibling such as
                    // /dx from matching the /d prefix.
                    if (entryCanonicalPath != destinationCanonicalPath &&
                        !entryCanonicalPath.startsWith(destinationCanonicalPath + File.separator)
                    ) {
                        throw IOException("zip entry outside destination directory: $entryName")
                    }

                    if (entry.isDirectory) {
                        // 如果是目录，则创建它
                        entryFile.mkdirs()
                    } else {
                        // 如果是文件，则将其写入文件系统
                        entryFile.parentFile?.mkdirs()
                        val fos = FileOutputStream(entryFile)
                        val buffer = ByteArray(1024)
                        var len: Int
                        // read returns -1 at the end of the current entry, which ends the copy
                        // loop.
                        while (zipInputStream.read(buffer).also { len = it } > 0) {
                            fos.write(buffer, 0, len)
                        }
                        fos.close()
                    }
                    zipInputStream.closeEntry()
                    entry = zipInputStream.nextEntry
                }
                return@withContext true
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.e("unzip, ${e.message}")
                // Any failure returns false, including the path check, and entries already written
                // stay on disk.
                return@withContext false
            } finally {
                zipInputStream.close()
                fis.close()
            }
        }
    }
}

// 删除已有文件
internal fun deleteFile(filePath: String) {
    // Returns at once, so the file may still exist when the caller continues.
    GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
        val file = File(filePath)
        if (file.exists()) {
            file.delete()
            LogUtil.i("删除文件成功， filePath = $filePath")
        } else {
            LogUtil.i("删除文件不存在， filePath = $filePath")
        }
    }
}

// 获取 URL 中文件名 '.' 之后的部分
internal fun getFileExtensionFromUrl(url: String): String {
    val filterFirst = url.substring(url.indexOf('/') + 1)
    val filterSecond = filterFirst.substring(filterFirst.indexOf('.') + 1)
    return filterSecond
}
