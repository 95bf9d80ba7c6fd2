package com.didichuxing.ui.core

import com.didichuxing.ui.core.action.UIAction

/**
 * Both methods accept null; any null handling is left to implementations.
 */
interface UIHandler {


    /**
     * 根据action更新UI
     *
     * @param action 要执行的UI动作
     * @param args 附加参数
     */
    open fun updateUI(action: UIAction?, vararg args: Any?)

    /**
     *  UI内的ID点击回调
     */
    open fun setUIClickListener(listener: UIClickListener?)

    /**
     * Separate from UIComponent.UIClickCallback, so handlers bridge between the two.
     */
    interface UIClickListener {
        fun onClick(clickId: String?)
    }
}
