/*
 * Holds the settings for one headless JS task, which are filled in through the nested Builder
 * whose setters each return the builder so calls can chain. The constructor copies the builder's
 * fields once, so later setter calls on the same builder do not change a config that was already
 * built.
 */
package com.didi.drn.core

import android.os.Bundle
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.JSONArguments
import com.facebook.react.bridge.WritableNativeMap
import java.io.Serializable
import kotlin.jvm.Transient
import org.json.JSONException
import org.json.JSONObject

/**
 * 定义一个Headless JS任务
 */
class DRNHeadlessJsTaskConfig internal constructor(builder: Builder) : Serializable {
    /**
     * Java callers read this as url() instead of getUrl().
     */
    @get:JvmName("url")
    val url: String = builder.mUrl
    var loadMode: DRNInstanceConfig.DRNInstanceLoadMode = builder.mLoadMode
    val isOffLineUsed: Boolean = builder.mIsOffLineUsed
    val mTaskName: String = builder.mTaskName
    val mTimeout: Long = builder.mTimeout
    /**
     * Java serialization skips this field, so a deserialized config has null initial properties.
     */
    @Transient
    var initialProperties: WritableNativeMap? = builder.mInitialProperties

    /**
     * Leaves out url and initialProperties.
     */
    override fun toString(): String {
        return "DRNHeadlessJsTaskConfig(loadMode=$loadMode, isOffLineUsed=$isOffLineUsed, mTaskName='$mTaskName', renderTimeout=$mTimeout,)"
    }

    class Builder {
        internal var mBaseVersion:String = "0.74.3"
        var mIsOffLineUsed:Boolean = false
        var mInitialProperties:WritableNativeMap? = null
        var mUrl:String ="empty"
        var mLoadMode:DRNInstanceConfig.DRNInstanceLoadMode = DRNInstanceConfig.DRNInstanceLoadMode.MULTI_MODULE
        var mTaskName:String = ""
        var mBundle:String = ""
        var mTimeout:Long = -1L
        var mIsTimeoutUsed:Boolean = true
        fun setUrl(url:String):Builder{
            mUrl  = url
            return this
        }

        fun setTaskTimeOut(timeOut:Long):Builder{
            mTimeout = timeOut
            return this
        }

        fun setOffLineUsed(isUse:Boolean):Builder{
            mIsOffLineUsed = isUse
            return this
        }

        fun setInitialProperties(initialProperties:Bundle):Builder{
            // The safe cast yields null when the converted map is not a WritableNativeMap, which
            // replaces any earlier value with null.
            mInitialProperties = Arguments.fromBundle(initialProperties) as? WritableNativeMap
            return this
        }

        @Throws(JSONException::class)
        fun setInitialProperties(initialProperties:JSONObject):Builder{
            // If conversion throws JSONException, the assignment never runs and the previous value
            // stays.
            mInitialProperties = JSONArguments.fromJSONObject(initialProperties) as? WritableNativeMap
            return this
        }

        fun setInitialProperties(initialProperties:WritableNativeMap):Builder{
            mInitialProperties = initialProperties
            return this
        }

        fun setBundle(bundle:String):Builder{
            mBundle = bundle
            return this
        }

        fun setTaskName(taskName:String):Builder{
            mTaskName = taskName
            return this
        }

        fun build():DRNHeadlessJsTaskConfig{
            return DRNHeadlessJsTaskConfig(this)
        }
    }
    companion object{
        @JvmField
        val DEFAULT = Builder().build()

        /**
         * start a builder expression for HeadlessJsTaskConfig
         * @param block: Builder.() -> Unit
         */
        inline fun build(block: Builder.() -> Unit):DRNHeadlessJsTaskConfig{
            // Runs block with the new builder as receiver, then builds it; for example, build {
            // setTaskName("sync") }.
            return Builder().also(block).build()
        }
    }

}
