/*
 * Runs headless JS tasks on a lazily built React Native host. Each request becomes a
 * HeadlessJsTaskConfig with a timeout of -1 and foreground use allowed. If the host has no React
 * context yet, a one-shot listener loads the script from assets once the background-built context
 * is ready, then starts the task; otherwise the task starts at once. Started task ids go into a
 * shared set, and callers must be on the UI thread.
 */
package com.didi.drn

import com.didi.drn.core.DRNHeadlessJsTaskConfig
import com.didi.drn.core.DRNReactNativeHost
import com.didi.drn.util.Logger2
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.jstasks.HeadlessJsTaskConfig
import com.facebook.react.jstasks.HeadlessJsTaskContext
import com.facebook.react.jstasks.HeadlessJsTaskEventListener
import java.util.concurrent.CopyOnWriteArraySet

object DRNServiceManager {
    private var TAG = "DRNServiceManager"

    /**
     * Lazy caches a null result too, so if the application is unset on first use, every later task
     * request does nothing.
     */
    private val sDRNReactNativeHost: DRNReactNativeHost? by lazy {
        DRN.mApplication?.let {
            DRNReactNativeHost(
                it
            )
        }
    }

    /**
     * Concurrent set because ids are written from posted UI-thread callbacks.
     */
    private val mActiveTasks = CopyOnWriteArraySet<Int>()

    fun startTask(config: DRNHeadlessJsTaskConfig) {
        launchHeadlessJsTask(config)
    }

    private fun launchHeadlessJsTask(config: DRNHeadlessJsTaskConfig) {
        // Throws off the main thread, so the context check and listener registration never race.
        UiThreadUtil.assertOnUiThread()
        val taskConfig =
            HeadlessJsTaskConfig(
                config.mTaskName,
                config.initialProperties ?: Arguments.createMap(),
                -1,
                true
            )
        sDRNReactNativeHost?.reactInstanceManager?.apply {
            val reactContext = currentReactContext
            if (reactContext == null) {
                // No context yet: load the bundle and start the task once it is created
                addReactInstanceEventListener(object : ReactInstanceEventListener {
                    override fun onReactContextInitialized(reactContext: ReactContext) {
                        reactContext.getCatalystInstance()
                            .loadScriptFromAssets(reactContext.assets, config.url, false)
                        invokeStartTask(reactContext, taskConfig)
                        // Removing itself stops later context re-creations from reloading the
                        // script and restarting the task.
                        removeReactInstanceEventListener(this)
                    }
                })
                createReactContextInBackground()
            } else {
                invokeStartTask(reactContext, taskConfig)
            }
        }

    }

    private fun invokeStartTask(reactContext: ReactContext, taskConfig: HeadlessJsTaskConfig) {
        val headlessJsTaskContext: HeadlessJsTaskContext =
            HeadlessJsTaskContext.getInstance(reactContext)
        // A new listener is added for every task started, so they pile up on a long-lived context.
        headlessJsTaskContext.addTaskEventListener(object : HeadlessJsTaskEventListener {
            override fun onHeadlessJsTaskStart(taskId: Int) {
                Logger2.logTagged(TAG, "onHeadlessJsTaskStart: ")
            }

            override fun onHeadlessJsTaskFinish(taskId: Int) {
                Logger2.logTagged(TAG, "onHeadlessJsTaskFinish: ")
            }
        })
        // Keeps startTask on the UI thread even when reached from the context-initialized
        // callback.
        UiThreadUtil.runOnUiThread {
            val taskId: Int = headlessJsTaskContext.startTask(taskConfig)
            mActiveTasks.add(taskId)
        }
    }
}
