/*
 * Keeps a private SharedPreferences flag, defaulting to true, that records whether async init is
 * enabled, and keeps it in step with the Apollo toggle "ultron_lazy_init". isEnableAsync must run
 * first: it sets up the prefs and editor, returns the stored flag and registers two Apollo
 * listeners. Each listener calls updateCacheFromApollo, which writes the toggle's value into the
 * flag only when they differ.
 */
package com.didi.tools.ultron.integration

import android.content.Context
import android.content.SharedPreferences
import com.didi.sdk.logging.LoggerFactory
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener

object UltronUtils {


    /**
     * Set only by isEnableAsync; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sp: SharedPreferences

    private lateinit var editor: SharedPreferences.Editor
    private val logger = LoggerFactory.getLogger("Ultron", "ultron")

    private const val ULTRON_SP_NAME = "ultron_sp"
    private const val ENABLE_INIT_TYPE = "enable_init_type"
    private const val TOGGLE_KEY = "ultron_lazy_init"


    internal fun isEnableAsync(context: Context): Boolean {
        sp = context.getSharedPreferences(ULTRON_SP_NAME, Context.MODE_PRIVATE)
        editor = sp.edit()
        val isEnable = sp.getBoolean(ENABLE_INIT_TYPE, true)
        logger.info("use sp cache is $isEnable")
        // Each call registers another pair of listeners, so repeated calls add duplicate
        // callbacks.
        addApolloListener()
        return isEnable
    }


    @JvmStatic
    fun ultronIsAsyncInit(): Boolean {
        // Depends only on UltronInitConfig, not on the cached flag kept here.
        return UltronInitConfig.isInitEnabled() && UltronInitConfig.isAsyncEnabled()
    }

    /**
     * apollo change callback, if change from server, need to update cache
     */
    private fun addApolloListener() {
        Apollo.addStateChangeListener(object : OnToggleStateChangeListener {
            override fun onStateChanged() {
                logger.info("apollo addToggleStateChangeListener execute...")
                updateCacheFromApollo()
            }
        })
        Apollo.addCacheListener(object : OnCacheLoadedListener {
            override fun onCacheLoaded() {
                logger.info("apollo addCacheLoadedListener execute...")
                updateCacheFromApollo()
            }
        })
    }

    private fun updateCacheFromApollo() {
        val spIsEnable = sp.getBoolean(ENABLE_INIT_TYPE, true)
        val apolloToggle = Apollo.getToggle(TOGGLE_KEY)
        val apolloEnable = apolloToggle.allow()
        logger.info("apollo isEnableAsync cache is $apolloEnable")
        logger.info("sp isEnableAsync cache is $spIsEnable")
        // Writes only on a mismatch; commit runs synchronously on the calling thread.
        if (spIsEnable != apolloEnable) {
            logger.info(
                    "after update sp cache:$apolloEnable"
            )
            editor.putBoolean(ENABLE_INIT_TYPE, apolloEnable)
            editor.commit()
        }

    }
}
