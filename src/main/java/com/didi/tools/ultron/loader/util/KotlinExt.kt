/*
 * Small loader helpers: closing resources, turning seconds into milliseconds, hashing a stream
 * with streaming 64-bit xxHash, and sending load and download events to an optional Reporter. Each
 * report function returns at once when the reporter is null. Otherwise it launches a GlobalScope
 * coroutine that sends a string map under the configured event name, so the caller does not wait
 * for reporting.
 */
package com.didi.tools.ultron.loader.util

import com.didi.tools.ultron.loader.LoaderConfig
import com.didi.tools.ultron.loader.Reporter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.jpountz.xxhash.XXHashFactory
import java.io.Closeable
import java.io.InputStream
import java.util.concurrent.TimeUnit

/**
 * The block's result is returned after close runs, but close is not called if the block throws.
 */
internal inline fun <T: Closeable, R> T.runAutoClose(block: T.() -> R) = block(this).also {
  close()
}

/**
 * A null receiver does nothing, and any Exception thrown by close is ignored.
 */
internal fun<T: Closeable> T?.closeQuietly() {
  if (this == null) {
    return
  }

  try {
    close();
  } catch (e: Exception) {
  }
}

// Value in seconds, converted to milliseconds.
internal val Long.s: Long get() = TimeUnit.SECONDS.toMillis(this)
/**
 * The result is an Int, so 5.s gives 5000.
 */
internal val Int.s: Int get() = TimeUnit.SECONDS.toMillis(this.toLong()).toInt()

internal fun InputStream.getFileHashByXxHash(): String {
  return use {
    val BUFFER_SIZE = 8192

    // The hash uses seed 0, and the result is returned as the signed decimal string of the 64-bit
    // value.
    val hashObj = XXHashFactory.safeInstance().newStreamingHash64(0);
    val buf = ByteArray(BUFFER_SIZE)
    // read returns -1 at end of stream; each chunk feeds only its first len bytes into the hash.
    var len = read(buf)
    while (len != -1) {
      hashObj.update(buf, 0, len)
      len = read(buf)
    }
    close()
    hashObj.value.toString()
  }
}

internal fun reportLoadStart(reporter: Reporter?, libraryName: String, processTime: Long) {
  reporter ?: return
  GlobalScope.launch {
    reporter.report(LoaderConfig.Reporting.eventName, mapOf(
        "event" to "start", "lib" to libraryName, "start" to processTime.toString()))
  }
}

internal fun reportLoadFailure(reporter: Reporter?, libraryName: String, throwable: Throwable, processTime: Long) {
  reporter ?: return
  GlobalScope.launch {
    // info holds the throwable's message, or its toString when the message is null.
    reporter.report(LoaderConfig.Reporting.eventName, mapOf(
        "event" to "failure",
        "lib" to libraryName,
        "start" to processTime.toString(),
        "info" to if(throwable.message == null)
          throwable.toString()
        else
          throwable.message as String)
    )
  }
}

internal fun reportLoadSuccess(reporter: Reporter?, libraryName: String, processTime: Long, startTime: Long) {
  reporter ?: return
  GlobalScope.launch {
    // time is the elapsed milliseconds since startTime, so a startTime of 1000 with a current time
    // of 1250 gives "250".
    reporter.report(LoaderConfig.Reporting.eventName, mapOf(
        "event" to "success", "lib" to libraryName, "start" to processTime.toString(), "time" to (System.currentTimeMillis() - startTime).toString()))
  }
}


internal fun reportDownloadSoInfo(reporter: Reporter?, libraryName: String,costTime: Long,downloadStatus: String , retryCount: Int,throwable: Throwable?){
  reporter ?: return
  GlobalScope.launch {
    val m: MutableMap<String,String> = mutableMapOf(
        "event" to "download",
        "lib" to libraryName,
        "cost_time" to "${costTime}ms",
        "download_status" to downloadStatus,
        "retry_count" to retryCount.toString())
    // info is added only when a throwable is passed.
    if(throwable != null){
      m["info"] = if(throwable.message != null) throwable.message as String else throwable.toString()
    }
    reporter.report(LoaderConfig.Reporting.eventName,m)
  }
}
