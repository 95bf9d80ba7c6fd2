/*
 * Defines a location plugin contract whose lifecycle and listener methods by default only log the
 * plugin's alias and an action name, so implementations override just what they need. Plugins are
 * looked up by alias through the service loader. When that lookup yields null, the plugin
 * registered under the default alias is loaded instead.
 */
package com.didichuxing.bigdata.dp.locsdk.common

import androidx.annotation.Keep
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import com.didichuxing.foundation.spi.ServiceLoader
import com.didi.sdk.foundation.apollo.ServiceAnnotations.ServiceRegistration

@Keep
interface DLocationPlugin {
    /**
     * Read reflectively from the implementing class on each access. It is null when that class has
     * no ServiceRegistration annotation, and the logs then print "null" as the alias.
     */
    val serviceProvider: ServiceRegistration?
        get() = javaClass.getAnnotation(ServiceRegistration::class.java)

    @Keep
    fun start() {
        LogHelper.log("${serviceProvider?.alias} start")
    }

    @Keep
    fun stop() {
        LogHelper.log("${serviceProvider?.alias} stop")
    }

    @Keep
    fun destroy() {
        LogHelper.log("${serviceProvider?.alias} destroy")
    }

    @Keep
    fun reStart() {
        LogHelper.log("${serviceProvider?.alias} reStart")
    }

    @Keep
    fun setLocationListener(locationListener: DLocationListener) {
        // Only the listener's runtime class name is logged; the default keeps no reference to the
        // listener.
        LogHelper.log("${serviceProvider?.alias} setLocationListener ${locationListener::class.java.name}")
    }

    @Keep
    fun removeLocationListener(locationListener: DLocationListener) {
        LogHelper.log("${serviceProvider?.alias} removeLocationListener ${locationListener::class.java.name}")
    }

    companion object {
        const val ALIAS_DEFAULT = "alias_default"
        const val ALIAS_GPS = "alias_gps"
        const val ALIAS_NLP = "alias_nlp"
        const val ALIAS_DIDI_VDR = "alias_didi_vdr"
        const val ALIAS_DIDI_FLP = "alias_didi_flp"
        const val ALIAS_DIDI_RTK = "alias_didi_rtk"
        const val ALIAS_DIDI_BD = "alias_didi_bd"
        const val ALIAS_DIDI_WIFI = "alias_didi_wifi"

        /**
         * Loads the plugin registered under [alias], falling back to the default plugin.
         */
        @Alias(values = [DLocationPlugin.ALIAS_DEFAULT,
            DLocationPlugin.ALIAS_GPS,
            DLocationPlugin.ALIAS_NLP,
            DLocationPlugin.ALIAS_DIDI_VDR,
            DLocationPlugin.ALIAS_DIDI_FLP,
            DLocationPlugin.ALIAS_DIDI_RTK,
            DLocationPlugin.ALIAS_DIDI_BD,
            DLocationPlugin.ALIAS_DIDI_WIFI])
        /**
         * For example, loadPlugin(ALIAS_DIDI_RTK) with nothing registered under that alias makes a
         * second lookup with ALIAS_DEFAULT.
         */
        fun loadPlugin(alias: String): DLocationPlugin =
            ServiceLoader.load(DLocationPlugin::class.java, alias)
                .get()
                ?: ServiceLoader.load(DLocationPlugin::class.java, DLocationPlugin.ALIAS_DEFAULT)
                    .get()

        /**
         * Runtime retention lets the listed alias values be read through reflection.
         */
        @Retention(AnnotationRetention.RUNTIME)
        annotation class Alias(val values: Array<String>)
    }
}
