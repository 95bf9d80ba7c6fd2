/*
 * Greys out listed pages by giving each newly created listed Activity's decor view a hardware
 * layer drawn through a zero-saturation colour matrix. apply registers a lifecycle listener that
 * calls hookActivity at every onActivityCreated, and only that callback acts.
 */
package com.didi.sdk.tools.widgets.graystyle.strategy.normal

import android.app.Activity
import android.app.Application
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import com.didi.sdk.tools.widgets.graystyle.GreyStyleStrategy

/**
 * 灰色模式：名单内的页面（Activity 简单类名）整页去色。
 */
class NormalGreyStyleStrategy : GreyStyleStrategy {

    private var whitePages: List<String> = emptyList()

    override fun setWhitePage(pages: List<String>) {
        // The list is read at each creation, so setting it after apply still affects pages created
        // later.
        whitePages = pages
    }

    /** 之后创建的名单内页面都会去色 */
    override fun apply(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = hookActivity(activity)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    override fun hookActivity(activity: Activity) {
        // Matching is by simpleName, so same-named Activities in different packages match alike.
        if (activity.javaClass.simpleName !in whitePages) return
        val paint = Paint().apply {
            // Saturation 0 maps each colour to a grey of its luminance.
            colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
        }
        activity.window?.decorView?.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }
}
