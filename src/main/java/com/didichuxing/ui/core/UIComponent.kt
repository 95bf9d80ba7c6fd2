/*
 * Component contract: redraw from JSON, reporting clicked element IDs through a callback.
 */
package com.didichuxing.ui.core

import org.json.JSONObject

/**
 * 功能模块（底导、导航条）的抽象
 */
interface UIComponent {

    /**
     * 按照json更新UI
     */
    fun update(json: JSONObject?, callback: UIClickCallback?)

    interface UIClickCallback {
        fun onClick(clickId: String?)
    }
}
