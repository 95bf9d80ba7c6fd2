/*
 * Implements the page's save-image call. saveImage reads the bytes from base64 or a download,
 * picks the extension from the bytes, writes them to public pictures storage and answers the
 * callback exactly once. Every failure along the way is an exception that saveImage turns into an
 * errno 1 answer. One lazy OkHttp client is shared by all instances.
 */
package com.didi.sdk.foundation.hybrid.module

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import bridge.CallbackFunction
import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi
import com.didi.sdk.foundation.hybrid.view.HybridContainer
import com.didi.sdk.foundation.net.NetHost
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The page's "save image" bridge call: the image (a data url or base64 in "image", or an http(s)
 * "url" fetched through the network layer) is saved to the pictures of the device. The callback gets
 * {"errno":0,"uri":...} when saved, {"errno":1,"errmsg":...} when not. Runs off the main thread.
 */
class ImageModule(private val hybridContainer: HybridContainer) {

    fun saveImage(json: JSONObject, callback: CallbackFunction?) {
        val result = JSONObject()
        try {
            // A gone page fails here, before any download, and its message becomes errmsg.
            val context: Context = hybridContainer.activity ?: throw IllegalStateException("page is gone")
            val bytes = readImage(json)
            val name = json.optString("name").ifEmpty { "IMG_${System.currentTimeMillis()}" }
            // The extension follows the bytes, not the name: "photo.gif" holding PNG bytes is
            // saved as "photo.png", and a dotless "IMG_123" holding other bytes becomes
            // "IMG_123.jpg".
            val uri = save(context, bytes, name.substringBeforeLast('.') + extension(bytes))
            result.put("errno", 0)
            result.put("uri", uri.toString())
        } catch (e: Exception) {
            HybridSpiDepsApi.log("ImageModule - saveImage failed. ${e.message}")
            result.put("errno", 1)
            result.put("errmsg", e.message ?: e.javaClass.simpleName)
        }
        callback?.onCallBack(result)
    }

    private fun readImage(json: JSONObject): ByteArray {
        val image = json.optString("image")
        if (image.isNotEmpty()) {
            // For a data url only the part after "base64," is decoded; without that marker
            // substringAfter returns the whole string. Bad base64 throws and so ends as errno 1.
            val base64 = if (image.startsWith("data:")) image.substringAfter("base64,") else image
            return Base64.decode(base64, Base64.DEFAULT)
        }
        val url = json.optString("url")
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // execute blocks this thread until the download ends or times out; use closes the
            // response even when reading fails.
            client.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    throw IllegalStateException("image download failed: ${response.code()}")
                }
                return body.bytes()
            }
        }
        throw IllegalArgumentException("no image")
    }

    private fun extension(bytes: ByteArray): String {
        // Only a first byte 0x89 followed by 'P' counts as PNG; all other input, including three
        // bytes or fewer, is saved as JPEG.
        return if (bytes.size > 3 && bytes[0] == 0x89.toByte() && bytes[1] == 'P'.code.toByte()) ".png" else ".jpg"
    }

    private fun save(context: Context, bytes: ByteArray, fileName: String): Uri {
        val mimeType = if (fileName.endsWith(".png")) "image/png" else "image/jpeg"
        // From Android 10 the image goes through MediaStore into Pictures by RELATIVE_PATH; older
        // versions write straight into the public Pictures directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: throw IllegalStateException("no media store")
            (resolver.openOutputStream(uri) ?: throw IllegalStateException("media store closed")).use {
                it.write(bytes)
            }
            return uri
        }
        @Suppress("DEPRECATION")
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        dir.mkdirs()
        // Only the last path segment of the name is kept, so a name with slashes stays inside the
        // Pictures directory.
        val file = File(dir, File(fileName).name)
        file.writeBytes(bytes)
        return Uri.fromFile(file)
    }

    companion object {
        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder().addInterceptor(NetHost()).connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS).build()
        }
    }
}
