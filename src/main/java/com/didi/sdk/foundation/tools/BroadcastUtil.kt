/*
 * Wraps Android broadcast registration and sending in static calls: "local" methods go through the
 * in-process LocalBroadcastManager, and "system" methods go through the application context. Each
 * call runs inside runCatching and hands any failure to handleException. That method rethrows in
 * debuggable builds and otherwise only prints the stack trace. The context, local manager and
 * debug flag are all fetched lazily from SpiDepsApi on first use. The nullable-receiver extensions
 * at the end forward to the same methods.
 */
package com.didi.sdk.foundation.tools

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlin.jvm.JvmStatic

/**
 * 广播工具
 */
object BroadcastUtil {

    /**
     * Nothing is fetched until the first broadcast call, and every later call reuses the same
     * context.
     */
    private val appContext by lazy { SpiDepsApi.getApp() }
    private val local by lazy { LocalBroadcastManager.getInstance(appContext) }
    /**
     * Read once, this flag decides in handleException whether failures reach the caller or are
     * swallowed.
     */
    private val isDebuggable by lazy { SpiDepsApi.isDebuggable() }

    @JvmStatic
    fun registerLocal(receiver: BroadcastReceiver, filter: IntentFilter) {
        runCatching {
            local.registerReceiver(receiver, filter)
        }.getOrElse { handleException(it) }
    }

    @JvmStatic
    fun registerLocal(receiver: BroadcastReceiver, vararg actions: String) = runCatching {
        val filter = IntentFilter()
        actions.forEach { filter.addAction(it) }
        local.registerReceiver(receiver, filter)
    }.getOrElse { handleException(it) }

    @JvmStatic
    fun registerLocal(receiver: BroadcastReceiver, actions: Iterable<String>) = runCatching {
        val filter = IntentFilter()
        actions.forEach { filter.addAction(it) }
        local.registerReceiver(receiver, filter)
    }.getOrElse { handleException(it) }

    @JvmStatic
    fun unregisterLocal(receiver: BroadcastReceiver) = runCatching {
        local.unregisterReceiver(receiver)
    }.getOrElse { handleException(it) }

    @JvmStatic
    @JvmOverloads
    fun sendLocalBroadcast(intent: Intent, sync: Boolean = false) = runCatching {
        if (sync) {
            local.sendBroadcastSync(intent)
        } else {
            local.sendBroadcast(intent)
        }
    }.getOrElse { handleException(it) }

    @JvmStatic
    @JvmOverloads
    fun sendLocalBroadcast(
        action: String,
        addParamFun: ((Intent) -> Intent)? = null,
        sync: Boolean = false
    ) =
        runCatching {
            // also hands back the Intent, so on success the caller gets the sent Intent and on
            // failure gets Unit. The value returned by addParamFun is ignored, so it must change
            // the intent it is given.
            Intent(action).also { intent ->
                addParamFun?.invoke(intent)
                if (sync) {
                    local.sendBroadcastSync(intent)
                } else {
                    local.sendBroadcast(intent)
                }
            }
        }.getOrElse { handleException(it) }

    @JvmStatic
    fun sendSystemBroadcast(intent: Intent) = runCatching {
        // Only the action is logged, not the extras.
        Log.i("KfUtils", "sendSystemBroadcast ${intent.action}")
        appContext.sendBroadcast(intent)
    }.getOrElse { handleException(it) }

    @JvmStatic
    @JvmOverloads
    fun sendSystemBroadcast(
        action: String,
        addParamFun: ((Intent) -> Intent)? = null
    ) = runCatching {
        Log.i("KfUtils", "sendSystemBroadcast $action")
        // The Intent is created and filled by addParamFun before sendBroadcast receives it.
        appContext.sendBroadcast(Intent(action).also { intent ->
            addParamFun?.invoke(intent)
        })
    }.getOrElse { handleException(it) }


    @JvmStatic
    fun registerSystem(receiver: BroadcastReceiver, filter: IntentFilter) = runCatching {
        Log.i("KfUtils", "registerSystem filter >>>>>>  $receiver")
        // Each action is logged before registration so the log shows exactly what was subscribed.
        filter.actionsIterator().forEach {
            Log.i("KfUtils", "registerSystem $it")
        }
        Log.i("KfUtils", "registerSystem filter <<<<<<")
        // The Intent or null returned by registerReceiver becomes the call's result on success.
        appContext.registerReceiver(receiver, filter)
    }.getOrElse { handleException(it) }

    @JvmStatic
    fun registerSystem(receiver: BroadcastReceiver, vararg actions: String) = runCatching {
        val context = appContext
        val filter = IntentFilter()
        Log.i("KfUtils", "registerSystem vararg >>>>>>  $receiver")
        actions.forEach {
            Log.i("KfUtils", "registerSystem $it")
        }
        Log.i("KfUtils", "registerSystem vararg <<<<<<")
        // The actions are walked a second time, after logging, to fill the filter.
        actions.forEach { filter.addAction(it) }
        context.registerReceiver(receiver, filter)
    }.getOrElse { handleException(it) }

    @JvmStatic
    fun registerSystem(receiver: BroadcastReceiver, actions: Iterable<String>) = runCatching {
        val context = appContext
        val filter = IntentFilter()
        Log.i("KfUtils", "registerSystem actions >>>>>> $receiver")
        actions.forEach {
            Log.i("KfUtils", "registerSystem $it")
        }
        Log.i("KfUtils", "registerSystem actions <<<<<<")
        actions.forEach { filter.addAction(it) }
        context.registerReceiver(receiver, filter)
    }.getOrElse { handleException(it) }

    @JvmStatic
    fun unregisterSystem(receiver: BroadcastReceiver) = runCatching {
        Log.i("KfUtils", "unregisterSystem $receiver")
        appContext.unregisterReceiver(receiver)
    }.getOrElse { handleException(it) }

    /**
     * The throw happens inside getOrElse, outside runCatching, so in debug builds the original
     * exception escapes to the caller. In release builds the error is printed and the call returns
     * Unit.
     */
    private fun handleException(e: Throwable) {
        if (isDebuggable) {
            throw e
        } else {
            e.printStackTrace()
        }
    }

    /**
     * A null receiver yields null and no registration is attempted.
     */
    fun BroadcastReceiver?.registerToLocal(filter: IntentFilter) = this?.let { receiver ->
        BroadcastUtil.registerLocal(receiver, filter)
    }

    fun BroadcastReceiver?.registerToLocal(actions: Iterable<String>) = this?.let { receiver ->
        BroadcastUtil.registerLocal(receiver, actions)
    }

    /**
     * Like the other extensions, this does nothing for a null receiver.
     */
    fun BroadcastReceiver?.unregisterFromLocal() = this?.let { receiver ->
        BroadcastUtil.unregisterLocal(receiver)
    }

    fun BroadcastReceiver?.registerToSystem(filter: IntentFilter) =
        this?.let { BroadcastUtil.registerSystem(it, filter) }

    fun BroadcastReceiver?.registerToSystem(actions: Iterable<String>) =
        this?.let { BroadcastUtil.registerSystem(it, actions) }

    /**
     * Forwards to unregisterSystem, so failures follow the same debug/release rule.
     */
    fun BroadcastReceiver?.unregisterFromSystem() = this?.let { BroadcastUtil.unregisterSystem(it) }
}
