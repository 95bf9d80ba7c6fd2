// Stands in for the maker's React Native fork's API (com.facebook.drn.api.RNContainer): what the runtime asks of an RN container.
package com.facebook.drn.api

import android.app.Activity
import android.content.Context
import org.json.JSONObject

interface RNContainer {
    fun showErrorView(errorViewDelegate: ErrorViewDelegate)

    fun onResume(activity: Activity?)

    fun onPause(activity: Activity?)

    fun onDestroy(activity: Activity?)

    fun reload(context: Context, reason: String): Boolean

    fun acquirePageInfo(): JSONObject
}
