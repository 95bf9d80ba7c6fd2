/*
 * Downloads a file over HTTP and streams it to disk, reporting success as a Boolean. downloadFile
 * switches to the IO dispatcher, builds a Retrofit client from the URL's base part and calls
 * ApiService.download synchronously with the relative path. A successful response body is passed
 * to writeResponseBodyToDisk, and any failure is logged and turned into false.
 */
package com.didi.drn.download.pkg

import com.didi.drn.download.pkg.appctx.ApiService
import com.didi.drn.download.pkg.utils.Logger
import com.didi.drn.download.pkg.utils.getBaseUrl
import com.didi.drn.download.pkg.utils.getRelativePath
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object FileDownloader {
    /**
     * @param url 文件的完整路径
     * @param destinationPath 文件存储路径
     * @param zipFileName 文件名字
     * @return Boolean
     */
    suspend fun downloadFile(
        url: String,
        destinationPath: String, // 文件存储路径
        zipFileName: String
    ): Boolean = withContext(Dispatchers.IO) {
        // Catching Throwable turns network, URL-parsing and file-opening failures into false
        // instead of passing them to the caller.
        return@withContext try {
            // 创建Retrofit实例
            val response = Retrofit.Builder()
                .baseUrl(url.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
                .download(url.getRelativePath())
                .execute()
            // 检查响应
            if (response.isSuccessful) {
                // A null body yields false without any log entry.
                writeResponseBodyToDisk(response.body(), destinationPath, zipFileName)
            } else {
                val errorMessage = "服务器响应错误：${response.message()}"
                Logger.error("DownloadError, $errorMessage")
                false
            }
        } catch (e: Throwable) {
            val errorMessage = "下载失败：${e.message}"
            Logger.error("DownloadError, $errorMessage")
            false
        }
    }

    // 将响应体写入文件
    private fun writeResponseBodyToDisk(
        body: ResponseBody?,
        destinationPath: String,
        zipFileName: String
    ): Boolean {
        if (body == null) return false
        //文件路径
        val file = File("$destinationPath/${zipFileName}")
        // The stream is opened before the try, so a failure here reaches downloadFile's catch
        // rather than the handler below; an existing file of that name is overwritten.
        val outputStream = FileOutputStream(file)
        val inputStream = body.byteStream()

        try {
            val data = ByteArray(4096)
            var count: Int
            // read returns -1 at end of stream; otherwise count is the number of bytes filled, so
            // only that many are written.
            while ((inputStream.read(data).also { count = it }) != -1) {
                outputStream.write(data, 0, count)
            }
            Logger.info("DownloadSuccess, 文件下载成功：$destinationPath")
        } catch (e: IOException) {
            val errorMessage = "写入文件错误：${e.message}"
            Logger.error("DownloadError, $errorMessage")
            return false
        } finally {
            // Both streams are closed on every path, including after a write error.
            outputStream.close()
            inputStream.close()
        }
        return true
    }
}
