package com.didi.sdk.the_one_executors

import com.didi.sdk.the_one_executors.twohundredfortyninejqmaw.CallRunner as CallableTask
import com.didi.sdk.the_one_executors.twohundredfortyninejqmaw.Job as RunnableJob
import java.util.concurrent.Callable

/** Tasks returning nothing (Unit). */
fun (() -> Unit).toJob(): RunnableJob =
        RunnableJob(this@toJob)

/** Tasks returning nothing. From Runnable. */
fun Runnable.toJob(): RunnableJob =
        RunnableJob(this@toJob)

/**
 * Wraps a value-returning lambda; T is kept as the CallableTask result type.
 */
fun <T> (() -> T).toCall(): CallableTask<T> =
        CallableTask(this@toCall)

fun <T> Callable<T>.toCall(): CallableTask<T> =
        CallableTask(this@toCall)

/** Returns [default] when [pre] holds for the receiver, otherwise the receiver itself. */
fun Long.valueIfPre(pre: (n: Long) -> Boolean, default: Long): Long {
    return if (pre(this)) default else this
}

/** Returns [default] when [pre] holds for the receiver, otherwise the receiver itself. */
fun Int.valueIfPre(pre: (n: Int) -> Boolean, default: Int): Int {
    return if (pre(this)) default else this
}

fun Long.safeNumLargeThan0(default: Long): Long {
   // Only negatives are replaced, so zero passes through unchanged: -5L.safeNumLargeThan0(10L)
   // gives 10, 0L gives 0.
   return valueIfPre({ it < 0L }, default)
}

fun Int.safeNumLargeThan0(default: Int): Int {
  // Same rule as the Long version; zero is kept, only values below 0 become default.
  return valueIfPre({ it < 0 }, default)
}

/***** flag of executors events *****/

const val TRACE_SESSION_END: Int   = 3

/**
 * Numbering follows add = 1, start = 2, end = 3, not the declaration order.
 */
const val TRACE_SESSION_ADD: Int   = 1

const val TRACE_SESSION_START: Int = 2

const val TYPE_CPU: Int            = 1
const val TYPE_IO:  Int            = 2

const val TYPE_BACKUP:Int          = 3

const val TAG = "TheOneExecutors"
