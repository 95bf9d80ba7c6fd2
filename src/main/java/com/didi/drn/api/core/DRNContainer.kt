/*
 * Defines the contract for a React Native container that can exchange messages, combining
 * DRNMessenger and RNContainer. Most hooks have default bodies that only log or return neutral
 * values, such as UNKNOWN state, false, an empty map or null, so an implementation overrides only
 * what it needs. Host attachment, argument fetching, the delegate and container state have no
 * default and must be implemented. Container state is an Int meant to be compared against the
 * companion constants.
 */
package com.didi.drn.api.core

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.didi.drn.api.DRNMessenger
import com.didi.drn.business.delegate.DRNBusinessDelegate
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.datamodel.DRNInstanceState
import com.didi.drn.util.Logger2
import com.facebook.drn.api.RNContainer
import com.facebook.react.ReactHost
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.interfaces.fabric.ReactSurface
import org.json.JSONException
import org.json.JSONObject

/**
 * DRNContainer 代表一个 rn 容器
 */
interface DRNContainer : DRNMessenger, RNContainer {

    fun onRenderSuccess() {
        Logger2.log("onRenderSuccess default impl...")
    }

    /**
     * The default ignores item and time and returns a new empty map, so callers reading timings
     * from it get nothing unless an implementation overrides this.
     */
    fun onPerformanceItem(item: String, time: Long): Map<String, Long> {
        Logger2.log("onPerformanceItem default impl...,with: item = $item, time = $time")
        return mutableMapOf()
    }

    fun onEngineState(state: DRNInstanceState) {
        Logger2.log("onEngineState default impl...")
    }

    /**
     * Returning UNKNOWN by default means a caller cannot tell an implementation that does not
     * track state from one whose engine state is genuinely unknown.
     */
    fun getCurEngineState(): DRNInstanceState {
        Logger2.log("getCurEngineState default impl...")
        return DRNInstanceState.UNKNOWN
    }

    fun getReloadState(): Boolean {
        Logger2.log("getReloadState default impl...")
        return false
    }

    /**
     * No default body, so every implementation must supply this.
     */
    fun attachReactNative(reactHost: ReactHost)

    /**
     * 获取 reactHost
     */
    fun getReactHost(): ReactHost?

    /**
     * 设置触发该容器的参数
     * @param args
     */
    @Throws(JSONException::class)
    fun fetchArguments(drnInstanceInfo: DRNInstanceInfo, args: JSONObject?)

    /**
     * 获取容器业务委托
     */
    fun getDelegate(): DRNBusinessDelegate?

    /**
     * 设置容器业务委托
     */
    fun setDelegate(delegate: DRNBusinessDelegate)

    /**
     * 获取容器状态
     * @return RN_CONTAINER_STATE_ERROR 容器出现异常，不可用，业务应该重新打开  RN_CONTAINER_STATE_NORMAL 容器正常可用
     */
    fun getContainerState(): Int


    /**
     * 设置容器状态
     */
    fun setContainerState(state: Int)

    /**
     * 获取当前上下文对象，可能为 null
     */
    fun getCurrentContext(): Context? {
        return null
    }

    /**
     * Both overloads differ only in the initialProps type, Android Bundle here and
     * WritableNativeMap below, and both return null by default, so callers must handle a container
     * that creates no surface.
     */
    fun createSurface(context: Context, parent: ViewGroup, moduleName: String, initialProps: Bundle?, startTime: Long): ReactSurface? {
        return null
    }

    fun createSurface(context: Context, parent: ViewGroup, moduleName: String, initialProps: WritableNativeMap?, startTime: Long): ReactSurface? {
        return null
    }

    /**
     * Each string constant's value is identical to its own name.
     */
    companion object {

        // 容器状态正常
        const val RN_CONTAINER_STATE_NORMAL = 1

        // 容器状态异常
        const val RN_CONTAINER_STATE_ERROR = -1


        /**
         * DRN 调用 JS 事件
         */
        const val DRN_CALL_JS_EVENT = "DRN_CALL_JS_EVENT"


        /**
         * Unlike its neighbours this key has no description, and nothing here shows its use.
         */
        const val DRN_CONTAINER_DELEGATE = "DRN_CONTAINER_DELEGATE"


        /**
         * app 激活状态
         */
        const val APP_ACTIVE = "APP_ACTIVE"


        /**
         * app 隐藏状态
         */
        const val APP_BACKGROUND = "APP_BACKGROUND"


        /**
         *  实例配置
         */
        const val DRN_INSTANCE_CONFIG = "DRN_INSTANCE_CONFIG"


        /**
         *  容器出现
         */
        const val RN_CONTAINER_APPEAR = "RN_CONTAINER_APPEAR"

        /**
         *  容器消失
         */
        const val RN_CONTAINER_DISAPPEAR = "RN_CONTAINER_DISAPPEAR"
    }


}
