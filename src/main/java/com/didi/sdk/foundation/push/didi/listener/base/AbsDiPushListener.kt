/*
 * Receives raw push bytes, turns them into a typed payload through the subclass's parsePayload,
 * and runs the shared dispatch on the thread that threadMode selects. onReceive is the entry
 * point. A null data array or a null parse result is logged as an error and nothing is dispatched.
 * Any exception thrown along the way is caught and logged rather than propagated. The push type
 * and payload type values come from the subclass's enums, and 0 is used when getPayloadTypeEnum
 * returns null.
 */
package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.dpush.thread.ThreadMode as DPushThreadMode
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.tools.utils.runOnBackground
import com.didi.sdk.tools.utils.runOnMain
import com.squareup.wire.Wire

/**
 * @description Abstract push listener for DiPush.
 */
abstract class AbsDiPushListener<PayloadMsgType> : AbsPushRcvDataListener(),
    DiPushListener<PayloadMsgType> {
    protected val wire: Wire = Wire()

    final override fun onReceive(data: ByteArray?) {
        runCatching {
            if (!SpiDepsApi.isDebugEnabled()) {
                SpiDepsApi.logDebug(TAG, "push: $pushType, $pushTypeValue")
            }
            data?.let {
                parsePayload(it)?.let { msg ->
                    dispatchMsg(msg)
                }
                    ?: run {
                        SpiDepsApi.logError(TAG, "empty push msg")
                    }
            } ?: run {
                SpiDepsApi.logError(TAG, "empty push data")
            }
        }
            .onFailure {
                SpiDepsApi.logError(
                    TAG, "Failed to process push" + it.localizedMessage
                )
            }
    }

    /**
     * Defaults to main-thread delivery; subclasses may override it to choose BACKGROUND or ASYNC.
     */
    override fun threadMode() = DiPushListener.ThreadMode.MAIN
    final override fun getPushType() = getMsgTypeEnum().value
    final override fun getPushTypeValue() = getPayloadTypeEnum()?.value ?: 0

    abstract fun parsePayload(data: ByteArray): PayloadMsgType?

    private fun dispatchMsg(msg: PayloadMsgType): () -> Unit {
        // Catching inside the block matters because a handler exception thrown from a posted
        // runnable happens outside onReceive's runCatching and would otherwise escape.
        val block: () -> Unit = {
            try {
                handleMessage(msg)
            } catch (e: Exception) {
                SpiDepsApi.logError(TAG, "Exception is handling push. " + e.localizedMessage)
            }
        }

        // MAIN and BACKGROUND post the block through runOnMain or runOnBackground, while ASYNC
        // reaches the else branch and runs it synchronously on the calling thread.
        when (toDpushThreadMode()) {
            DPushThreadMode.MAIN -> runOnMain { block.invoke() }
            DPushThreadMode.BACKGROUND -> runOnBackground { block.invoke() }
            else -> block()
        }
        return block
    }

    final override fun toDpushThreadMode() = when (threadMode()) {
        DiPushListener.ThreadMode.BACKGROUND -> DPushThreadMode.BACKGROUND
        DiPushListener.ThreadMode.MAIN -> DPushThreadMode.MAIN
        DiPushListener.ThreadMode.ASYNC -> DPushThreadMode.ASYNC
    }

    private fun handleMessage(msg: PayloadMsgType) {
        dispatch(wire, msg)
    }

    companion object {
        private const val TAG = "AbsDiPushListener -> "
    }
}
