/*
 * Reads and writes one boolean in private preferences, opened through the application singleton on
 * every call. When that singleton is null, reads answer false and writes are silently dropped.
 */
package com.peltelin.driver.gray.style

import android.content.Context
import com.didi.sdk.tools.widgets.graystyle.twohundredfortyninejqmaw.GreyStyleFlagStorage
import com.peltelin.driver.app.HHDriverApplication

/**
 * Keeps the grey-style flag the last grey-style request left (GreyStyleManager saves it), in the
 * "gray_style" preferences, so the next start applies it before the request answers. False until
 * saved.
 */
class GrayStyleRequest : GreyStyleFlagStorage {

    private fun prefs() = HHDriverApplication.getInstance()?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    override fun getGreyFlag(): Boolean = prefs()?.getBoolean(KEY_GREY_FLAG, false) ?: false

    override fun saveGreyFlag(flag: Boolean) {
        // apply updates memory at once and writes to disk later, so a read that follows sees the
        // flag.
        prefs()?.edit()?.putBoolean(KEY_GREY_FLAG, flag)?.apply()
    }

    private companion object {
        const val PREFS = "gray_style"
        const val KEY_GREY_FLAG = "grey_flag"
    }
}
