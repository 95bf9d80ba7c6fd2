/*
 * Callback contract for an edit text's clear action and drawable visibility changes.
 */
package com.sdk.address.waypointV6.widget

interface EditTextActionListener {
    fun onClear()
    fun onDrawableVisibleChanged(visible: Boolean)
}
