/*
 * Describes one RN page: the Builder setters collect values, and build copies them into a
 * Serializable config. A non-empty bundleName switches loading to the bundle manager; otherwise
 * the urls are used. moduleName stays writable after build. extras is transient, so it is not
 * serialized and comes back null after deserialization.
 */
package com.didi.drn.core

import android.os.Bundle
import java.io.Serializable

/**
 * What one RN page loads: its bundle (by name, through the bundle manager) or its JS urls, the module
 * to run, and the app's fields. Made by [Builder].
 */
class DRNInstanceConfig private constructor(builder: Builder) : Serializable {
    /**
     * Already a copy when set through setUrls; build copies bundleUrls when it falls back to them.
     */
    val urls: List<String> = builder.urls
    val appId: String = builder.appId
    val appVersion: String = builder.appVersion
    val bundleType: String = builder.bundleType
    val platform: String = builder.platform
    val preloadMode: Int = builder.preloadMode
    val debugMode: Boolean = builder.debugMode
    /**
     * This is the same map instance as the builder's, so changes made through either one show in
     * both.
     */
    val extraParams: MutableMap<String, Any?> = builder.extraParams
    val envType: String = builder.envType
    val bundleName: String = builder.bundleName
    /**
     * Declared var, unlike the other fields, so it can be changed after build.
     */
    var moduleName: String = builder.moduleName
    val loadMode: DRNInstanceLoadMode = builder.loadMode
    val source: String = builder.source
    @Transient
    val extras: Bundle? = builder.extras

    /** A page that names its bundle is looked up through the bundle manager. */
    fun isUseBundleManager(): Boolean = bundleName.isNotEmpty()

    override fun toString(): String {
        return "DRNInstanceConfig(urls=$urls, appId=$appId, appVersion=$appVersion, bundleType=$bundleType, platform=$platform, " +
            "bundleName=$bundleName, moduleName=$moduleName, loadMode=$loadMode, source=$source)"
    }

    enum class DRNInstanceLoadMode {
        /** The page's bundle runs on a shared, prepared instance with the base bundle. */
        MULTI_MODULE,
        /** The page's bundle runs alone on its own instance. */
        SINGLE_MODULE
    }

    class Builder {
        /**
         * A public fallback for urls, which build uses only when no urls were set.
         */
        var bundleUrls: Array<String> = emptyArray()
        var source: String = ""
        /**
         * Defaults to an empty Bundle rather than null, but a caller can assign null.
         */
        var extras: Bundle? = Bundle()
        internal var urls: List<String> = emptyList()
        internal var appId: String = ""
        internal var appVersion: String = ""
        internal var bundleType: String = ""
        /**
         * platform defaults to android, the other strings default to empty, and loadMode defaults
         * to MULTI_MODULE.
         */
        internal var platform: String = "android"
        internal var preloadMode: Int = 0
        internal var debugMode: Boolean = false
        internal var extraParams: MutableMap<String, Any?> = mutableMapOf()
        internal var envType: String = ""
        internal var bundleName: String = ""
        internal var moduleName: String = ""
        internal var loadMode: DRNInstanceLoadMode = DRNInstanceLoadMode.MULTI_MODULE

        fun setAppVersion(appVersion: String) = apply { this.appVersion = appVersion }
        fun setAppId(appId: String) = apply { this.appId = appId }
        fun setBundleType(bundleType: String) = apply { this.bundleType = bundleType }
        /**
         * toList copies the list, so later changes to the caller's list do not reach the config.
         */
        fun setUrls(urls: List<String>) = apply { this.urls = urls.toList() }
        fun setPlatform(platform: String) = apply { this.platform = platform }
        fun setPreloadMode(preloadMode: Int) = apply { this.preloadMode = preloadMode }
        fun setModuleName(moduleName: String) = apply { this.moduleName = moduleName }
        fun setEnvType(envType: String) = apply { this.envType = envType }
        fun setBundleName(bundleName: String) = apply { this.bundleName = bundleName }
        fun setDebugMode(debugMode: Boolean) = apply { this.debugMode = debugMode }
        /**
         * Stores the given map itself, not a copy.
         */
        fun setExtraParams(extraParams: MutableMap<String, Any?>) = apply { this.extraParams = extraParams }
        fun setLoadMode(loadMode: DRNInstanceLoadMode) = apply { this.loadMode = loadMode }

        fun build(): DRNInstanceConfig {
            // For example, empty urls with bundleUrls [a.js] give urls [a.js]; if setUrls was
            // called with a non-empty list, bundleUrls is ignored.
            if (urls.isEmpty() && bundleUrls.isNotEmpty()) urls = bundleUrls.toList()
            // Each build makes a new config from the builder's current values, so the builder can
            // be reused.
            return DRNInstanceConfig(this)
        }
    }
}
