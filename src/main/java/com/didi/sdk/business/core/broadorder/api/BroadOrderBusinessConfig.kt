/*
 * Holds the Application needed to initialise broadcast order grabbing; build runs the given block
 * on a fresh builder and creates the config from whatever app the block set.
 */
package com.didi.sdk.business.core.broadorder.api

import android.app.Application

/**
 * Desc: 多端抢单初始化所需的配置
 */
class BroadOrderBusinessConfig(
        val app: Application
) {

    companion object {
        inline fun build(block: BroadOrderBusinessConfigBuilder.() -> Unit): BroadOrderBusinessConfig {
            return BroadOrderBusinessConfigBuilder().apply(block).build()
        }
    }

    class BroadOrderBusinessConfigBuilder {
        /**
         * If app is never set, build throws UninitializedPropertyAccessException.
         */
        private lateinit var app: Application
        fun app(app: Application): BroadOrderBusinessConfigBuilder {
            this.app = app
            return this
        }

        fun build(): BroadOrderBusinessConfig {
            return BroadOrderBusinessConfig(app)
        }
    }
}
