/*
 * Stores each package as JSON under its name, so a later save with the same name replaces the
 * earlier one; getPkg gives null for a name never saved.
 */
package com.didichuxing.pkg.download.core

import android.content.Context
import com.didichuxing.pkg.download.pojo.UpdateBean
import com.google.gson.Gson

/**
 * The packages saved on this device (name -> last downloaded package), in SharedPreferences.
 */
class PkgRepository private constructor(context: Context) {
    /**
     * Only the application context is kept, so the singleton holds no Activity.
     */
    private val prefs = context.applicationContext.getSharedPreferences("pkgdownload_db", Context.MODE_PRIVATE)
    private val gson = Gson()

    fun savePkg(pkg: UpdateBean.PkgsBean) {
        prefs.edit().putString(pkg.name, gson.toJson(pkg)).apply()
    }

    fun getPkg(name: String): UpdateBean.PkgsBean? =
        prefs.getString(name, null)?.let { gson.fromJson(it, UpdateBean.PkgsBean::class.java) }

    companion object {
        @Volatile
        private var db: PkgRepository? = null

        @JvmStatic
        fun database(): PkgRepository = db ?: synchronized(this) {
            db ?: PkgRepository(PkgDownloadManager.getInstance().getContext()).also { db = it }
        }
    }
}
