/*
 * Bridges a Guava ListenableFuture to a coroutine: run blocks on the future, then resumes the
 * continuation with its value or failure.
 */
package com.didi.tools.ultron.loader

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class FutureResumeRunnable(
    private val continuation: CancellableContinuation<Any?>,
    private val future: ListenableFuture<*>
) :
    Runnable {
    override fun run() {
        try {
            val result = future.get()
            continuation.resume(result)
        } catch (it: Throwable) {
            // Unwraps the cause so an ExecutionException surfaces as the future's own exception.
            val t = it.cause ?: it
            // A cancelled future cancels the continuation rather than failing it.
            when (it) {
                is CancellationException -> continuation.cancel(t)
                else -> continuation.resumeWithException(t)
            }
        }
    }
}
