/*
 * Hosts a React Native page in a FrameLayout and fulfils DRNContainer by forwarding almost every
 * call to the InternalDRNContainerDelegate given at construction. Its own behaviour is small: view
 * lifecycle hooks only log, app foreground and background callbacks become global events sent
 * through the delegate, and showErrorView swaps the whole content for an error view. The errorView
 * field is shared between the UI-thread runnable that builds that view and the retry action that
 * later removes it.
 */
package com.didi.drn.container

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.didi.drn.DRN
import com.didi.drn.api.DRNFunction
import com.didi.drn.api.core.DRNContainer
import com.didi.drn.business.delegate.DRNBusinessDelegate
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.datamodel.DRNInstanceState
import com.didi.drn.datamodel.EmitEventType
import com.didi.drn.lifecycle.DRNState
import com.didi.drn.util.Logger2
import com.facebook.drn.api.ErrorViewDelegate
import com.facebook.react.ReactHost
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.interfaces.fabric.ReactSurface
import org.json.JSONException
import org.json.JSONObject

/**
 * DRN Container，enable to load RN Page
 */
class DRNView @JvmOverloads constructor(
    context: Context,
    internal val internalDRNContainerDelegate: InternalDRNContainerDelegate
) : FrameLayout(
    context
), DRNState.DRNAppStateListener, DRNContainer {
    /**
     * Tag used by every Logger2.logTagged call in this class, including the retry click.
     */
    private val TAG = "DRNView"
    /**
     * Last view built by ErrorViewRunnable, so null until showErrorView first runs; the retry
     * action removes it from the layout but leaves this reference set.
     */
    private var errorView: View? = null

    init {
        // Only logs whether the engine was already initialised when this container is built;
        // nothing in the class reads the result.
        Logger2.log("DRN SDK init state:" + DRN.isEngineInit())
    }

    //********************************//
    //********View State callback*****//
    //********************************//
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        Logger2.logTagged(
            TAG,
            "onWindowVisibilityChanged() called with: visibility = $visibility"
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logger2.logTagged(TAG, "onAttachedToWindow() called")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger2.logTagged(TAG, "onDetachedFromWindow() called")
    }

    override fun onActive() {
        // Relays the app coming to the foreground as the global event APP_ACTIVE with no payload;
        // onBackground below sends APP_BACKGROUND the same way.
        internalDRNContainerDelegate.emitEvent("APP_ACTIVE", EmitEventType.GLOBAL, null)
    }

    override fun onBackground() {
        internalDRNContainerDelegate.emitEvent("APP_BACKGROUND", EmitEventType.GLOBAL, null)
    }

    /**
     * Unlike the app-level callbacks, these use the RN_CONTAINER event type so they concern this
     * container rather than the whole app.
     */
    private fun onAppear() {
        internalDRNContainerDelegate.emitEvent(
            "RN_CONTAINER_APPEAR",
            EmitEventType.RN_CONTAINER,
            null
        )
    }

    private fun onDisAppear() {
        internalDRNContainerDelegate.emitEvent(
            "RN_CONTAINER_DISAPPEAR",
            EmitEventType.RN_CONTAINER,
            null
        )
    }

    /**
     * Inner class so run() can set the enclosing view's errorView and call its removeAllViews,
     * addView and reload.
     */
    private inner class ErrorViewRunnable(private val errorViewDelegate: ErrorViewDelegate) :
        Runnable {
        override fun run() {
            // the retry action reloads and drops the error view once the reload is accepted
            errorView =
                errorViewDelegate.createContentView(context) { Logger2.logTagged(
                    TAG,
                    "retry btn click"
                )
                    // reload returns the delegate's answer; only on true is the error view
                    // removed, so on false it stays on screen and the user can tap retry again.
                    if (reload(
                            context,
                            "retry btn click"
                        )
                    ) {
                        removeView(errorView)
                    }
                }
            // Clears every existing child, such as a rendered surface, before adding the error
            // view, so the error view ends up as the only child; it is built first so the retry
            // lambda can capture it.
            removeAllViews()
            addView(errorView)
        }
    }

    override fun showErrorView(errorViewDelegate: ErrorViewDelegate) {
        // Changes to the view tree must run on the main thread, so this can be called from any
        // thread and the swap happens there.
        UiThreadUtil.runOnUiThread(ErrorViewRunnable(errorViewDelegate))
    }

    override fun callJSFunction(eventName: String, args: JSONObject) {
        internalDRNContainerDelegate.callJSFunction(eventName, args)
    }

    override fun addLocalEvent(
        event: String,
        function: DRNFunction
    ) {
        internalDRNContainerDelegate.addLocalEvent(event, function)
    }

    /**
     * Returns the Context this view was constructed with, not the context argument that
     * createSurface receives.
     */
    override fun getCurrentContext(): Context {
        return context
    }

    /**
     * Both createSurface overloads differ only in how initialProps is carried, Bundle here and
     * WritableNativeMap below, and both return whatever the delegate builds, possibly null.
     */
    override fun createSurface(
        context: Context,
        parent: ViewGroup,
        moduleName: String,
        initialProps: Bundle?,
        startTime: Long
    ): ReactSurface? {
        return internalDRNContainerDelegate.createSurface(context, parent, moduleName, initialProps, startTime)
    }

    override fun createSurface(
        context: Context,
        parent: ViewGroup,
        moduleName: String,
        initialProps: WritableNativeMap?,
        startTime: Long
    ): ReactSurface? {
        return internalDRNContainerDelegate.createSurface(context, parent, moduleName, initialProps, startTime)
    }

    override fun attachReactNative(reactHost: ReactHost) {
        internalDRNContainerDelegate.attachReactNative(reactHost)
    }

    /**
     * The annotation declares JSONException for Java callers; any such exception from the
     * delegate's parsing passes through unchanged.
     */
    @Throws(JSONException::class)
    override fun fetchArguments(
        drnInstanceInfo: DRNInstanceInfo,
        args: JSONObject?
    ) {
        internalDRNContainerDelegate.fetchArguments(drnInstanceInfo, args)
    }

    override fun setDelegate(delegate: DRNBusinessDelegate) {
        internalDRNContainerDelegate.setDelegate(delegate)
    }

    override fun getCurEngineState(): DRNInstanceState {
        return internalDRNContainerDelegate.getCurEngineState()
    }

    override fun onEngineState(state: DRNInstanceState) {
        internalDRNContainerDelegate.onEngineState(state)
    }

    override fun getContainerState(): Int {
        return internalDRNContainerDelegate.getContainerState()
    }

    override fun setContainerState(state: Int) {
        internalDRNContainerDelegate.setContainerState(state)
    }

    override fun onRenderSuccess() {
        internalDRNContainerDelegate.onRenderSuccess()
    }

    override fun getReloadState(): Boolean {
        return internalDRNContainerDelegate.getReloadState()
    }

    override fun onResume(activity: Activity?) {
        internalDRNContainerDelegate.onResume(activity)
    }

    override fun onPause(activity: Activity?) {
        internalDRNContainerDelegate.onPause(activity)
    }

    override fun onDestroy(activity: Activity?) {
        internalDRNContainerDelegate.onDestroy(activity)
    }

    /**
     * Also called by the error view's retry action, whose removal of that view depends on the
     * value returned here.
     */
    override fun reload(
        context: Context,
        reason: String
    ): Boolean {
        return internalDRNContainerDelegate.reload(context, reason)
    }

    override fun onPerformanceItem(
        item: String,
        time: Long
    ): Map<String, Long> {
        return internalDRNContainerDelegate.onPerformanceItem(item, time)
    }

    override fun getDelegate(): DRNBusinessDelegate? {
        return internalDRNContainerDelegate.getDelegate()
    }

    override fun getReactHost(): ReactHost? {
        return internalDRNContainerDelegate.getReactHost()
    }

    override fun acquirePageInfo(): JSONObject {
        return internalDRNContainerDelegate.acquirePageInfo()
    }
}
