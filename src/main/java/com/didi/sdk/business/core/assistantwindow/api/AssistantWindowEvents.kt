/*
 * Declares listener callbacks of the floating assistant window; ActivityListener may receive a
 * null activity.
 */
package com.didi.sdk.business.core.assistantwindow.api

import android.app.Activity

/**
 * Events of the floating assistant window beside its show/hide callbacks.
 */
interface AssistantWindowEvents {

    /** Told which activity the floating window now sits on. */
    interface ActivityListener {
        fun onActivityChanged(activity: Activity?)
    }
}
