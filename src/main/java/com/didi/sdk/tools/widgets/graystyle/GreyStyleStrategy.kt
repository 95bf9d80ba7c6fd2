/*
 * Grey-style contract: takes white pages, applies to the application, and hooks single activities.
 */
package com.didi.sdk.tools.widgets.graystyle

import android.app.Activity
import android.app.Application

/**
 * 开启灰色模式策略
 */
interface GreyStyleStrategy {

    fun apply(app: Application)

    fun setWhitePage(pages: List<String>)

    fun hookActivity(activity: Activity)
}
