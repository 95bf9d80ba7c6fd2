/*
 * Holds process-wide engine state and starts the React Native based runtime once. initialize
 * claims a one-shot flag and sets up logging, exception interceptors, process lifecycle
 * observation, the unified bridge, tracing, native loading and optional bundle management. It then
 * marks the engine ready and reports how long startup took. idleCreateDRNInstance and isDevSupport
 * read the stored config, so they see DEFAULT until initialize assigns it. isEngineInit turns true
 * only when every startup step finishes without throwing.
 */
package com.didi.drn

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.SystemClock
import androidx.lifecycle.ProcessLifecycleOwner
import com.didi.crossplatform.track.model.EngineItem
import com.didi.drn.core.DRNCore
import com.didi.drn.core.DRNSDKConfig
import com.didi.drn.exception.ExceptionDistributionCenter
import com.didi.drn.exception.interceptor.DevSupportExceptionInterceptor
import com.didi.drn.exception.interceptor.FatalExceptionInterceptor
import com.didi.drn.exception.interceptor.ReleaseExceptionInterceptor
import com.didi.drn.lifecycle.DRNLifecycleObserver
import com.didi.drn.trace.TraceImpl
import com.didi.drn.util.Logger2
import com.didi.drn.util.PerformanceUtil
import com.didichuxing.security.safecollector.ProcessNameUtil
import com.didichuxing.unifybridge.core.InitParam
import com.didichuxing.unifybridge.core.UniBridge
import com.draberio.bundle.manager.BundleManager
import com.facebook.common.logging.FLogDefaultLoggingDelegate
import com.facebook.debug.debugoverlay.model.DebugOverlayTag
import com.facebook.debug.holder.Printer
import com.facebook.debug.holder.PrinterHolder
import com.facebook.drn.api.GlobalData
import com.facebook.drn.trace.DRNTrace
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.soloader.SoLoader
import java.util.concurrent.atomic.AtomicBoolean

object DRNEngine {

    private const val TAG = "DRNEngine"
    private var sInitConfig: DRNSDKConfig = DRNSDKConfig.DEFAULT
    /**
     * Set by the first initialize call and never reset, even if startup throws, so a failed start
     * cannot be retried through initialize.
     */
    private val mIsInit = AtomicBoolean(false)
    /**
     * True only after initialize reaches its final steps without an exception, unlike mIsInit,
     * which only marks that an attempt began.
     */
    private val mInitState = AtomicBoolean(false)
    private var sApplication: Application? = null
    /**
     * Uptime at the start of initialize, used as the base for the duration sent to
     * trackEngineInit.
     */
    private var sInitStartTimestamp: Long = 0

    @JvmStatic
    @JvmOverloads
    fun initialize(application: Application, initConfig: DRNSDKConfig = DRNSDKConfig.DEFAULT) {
        // compareAndSet lets exactly one caller, even across threads, run startup, and later calls
        // only log.
        if (mIsInit.compareAndSet(false, true)) {
            sInitStartTimestamp = SystemClock.uptimeMillis()
            try {
                sApplication = application
                Logger2.setLogger(initConfig.logger)

                with(ExceptionDistributionCenter) {
                    addExceptionInterceptors(FatalExceptionInterceptor())
                    addExceptionInterceptors(ReleaseExceptionInterceptor())
                    addExceptionInterceptors(DevSupportExceptionInterceptor())
                }
                val processOwner = ProcessLifecycleOwner.get()
                processOwner.lifecycle.addObserver(DRNLifecycleObserver())
                tryInitUniBridge(application)
                // The config is stored only after the bridge step, so if anything earlier throws,
                // sInitConfig stays DEFAULT for the other accessors.
                sInitConfig = initConfig

                DRNTrace.setTraceInstance(TraceImpl())

                // SoLoader is set up here, before the entry point load and any React instance
                // preparation below.
                SoLoader.init(application, false)
                DefaultNewArchitectureEntryPoint.load()
                if (initConfig.isPrinterLogEnabled) {
                    // Level 0 is below every Android log priority, so no FLog message is filtered
                    // out.
                    FLogDefaultLoggingDelegate.getInstance().setMinimumLoggingLevel(0)
                    PrinterHolder.setPrinter(object : Printer {
                        override fun logMessage(tag: DebugOverlayTag?, message: String?, vararg args: Any?) {
                            Logger2.logTagged(TAG, "RN Printer log: DebugOverlayTag = $tag, message =$message, args = $args")
                        }

                        override fun logMessage(tag: DebugOverlayTag?, message: String?) {
                            Logger2.logTagged(TAG, "RN Printer log: DebugOverlayTag = $tag, message = $message")
                        }

                        // Every tag is accepted, so all overlay messages are forwarded to Logger2.
                        override fun shouldDisplayLogMessage(tag: DebugOverlayTag?): Boolean {
                            return true
                        }

                    })
                }
                if (initConfig.shouldPrepareReactInstance) {
                    DRNCore.prepareReactInstanceIfNeed()
                }
                GlobalData.setAndroidId(ProcessNameUtil.getAndroidId(application))

                // init new bundle management module
                initConfig.getBundleSdkParams()?.let {
                    Logger2.logTagged(TAG, "DRN init new bundle management module")
                    // Runs only when the config returns bundle SDK params, and a null result skips
                    // bundle management entirely.
                    BundleManager.init(application, it)
                }
                mInitState.set(true)
                Logger2.logTagged(TAG, initConfig.toString())
                // Duration is the current uptime minus sInitStartTimestamp; for example, a start
                // at 1000 ms and a finish at 1250 ms reports 250.
                trackEngineInit(true, null, SystemClock.uptimeMillis() - sInitStartTimestamp)

            } catch (e: Exception) {
                // Any Exception is caught, so a startup failure does not propagate. The failure
                // and its message are tracked, and mInitState stays false.
                e.printStackTrace()
                trackEngineInit(false, e.message, SystemClock.uptimeMillis() - sInitStartTimestamp)
            }
        } else {
            Logger2.logTagged(TAG, "DRN is already init,don't recall sdk init!!!")
        }
    }

    @JvmStatic
    fun idleCreateDRNInstance(context: Context) {
        // Looper.getQueue exists only from API 23, so older devices skip idle preparation.
        if (sInitConfig.shouldPrepareReactInstance && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.mainLooper.queue.addIdleHandler {
                DRNCore.prepareReactInstanceIfNeed()
                // Returning true keeps the idle handler registered, so prepareReactInstanceIfNeed
                // runs again each time the main looper goes idle.
                true
            }
        }
    }

    @JvmStatic
    fun isDevSupport(): Boolean {
        return sInitConfig.isDevSupport
    }

    @JvmStatic
    fun getApplication(): Application? {
        return sApplication
    }

    @JvmStatic
    fun isEngineInit(): Boolean {
        return mInitState.get()
    }

    private fun tryInitUniBridge(application: Application) {
        // Leaves an existing UniBridge setup untouched and only initialises it when no one else
        // has.
        if (!UniBridge.isInit()) {
            val initParam = InitParam("com.example")
            UniBridge.init(application, initParam)
        }
    }

    /**
     * Reports the ENGINE_INIT indicator with its success flag, error message and elapsed
     * milliseconds.
     */
    private fun trackEngineInit(isSuccess: Boolean, errorMsg: String?, time: Long) {
        PerformanceUtil.getTrackConfig().track(
            EngineItem.CommonIndicator.ENGINE_INIT, isSuccess, errorMsg, time)
    }
}
