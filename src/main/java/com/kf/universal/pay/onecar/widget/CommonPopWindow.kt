/*
 * Base for a tip popup shown under an anchor view: subclasses give the layout, offsets,
 * outside-touch rule and text formatting, and this class inflates the layout once and wraps it in
 * a PopupWindow when shown. mPopupWindow holds the live window; showAsDropDown reuses it while it
 * is showing, and dismissIfShowing clears it.
 */
package com.kf.universal.pay.onecar.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.kf.universal.pay.onecar.R

abstract class CommonPopWindow(context: Context) {

    val context: Context

    /**
     * 关闭按钮的监听
     */
    protected var mCloseListener: (() -> Unit)? = null

    @SuppressLint("InflateParams")
    val mView: View

    protected var mPopupWindow: PopupWindow? = null

    /**
     * getLayoutId runs here during construction, before subclass properties are set, so it should
     * not read subclass state.
     */
    init {
        this.context = context
        val view = LayoutInflater.from(context).inflate(
            getLayoutId(), null)
        mView = view
    }

    abstract fun isOutsideTouchable(): Boolean

    /**
     * 获取此窗口的布局id
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * 获取x偏移量
     */
    abstract fun getXOffset(anchor: View): Int

    /**
     * 获取y偏移量
     */
    abstract fun getYOffset(anchor: View): Int

    /**
     * 格式化文本
     */
    abstract fun formatText(text: String): CharSequence

    /**
     * The layout must contain pay_tips_text, otherwise requireViewById throws.
     */
    fun setTipsText(text: String) {
        val textView = mView.requireViewById<TextView>(R.id.pay_tips_text)
        textView.text = formatText(text)
    }

    /**
     * Keeps the reference, so a later showAsDropDown finds it not showing and builds a new window.
     */
    fun dismiss() {
        mPopupWindow?.dismiss()
    }

    fun setVisible(isShow: Boolean) {
        mView.visibility =
            if (isShow) View.VISIBLE else View.GONE
    }

    fun dismissIfShowing() {
        if (mPopupWindow != null && mPopupWindow!!.isShowing) {
            mPopupWindow?.dismiss()
            mPopupWindow = null
        }
    }

    /**
     * Offsets come from the anchor at each new show; a window that is already showing is returned
     * as is.
     */
    fun showAsDropDown(anchor: View): PopupWindow {
        if (mPopupWindow != null && mPopupWindow!!.isShowing) {
            return mPopupWindow!!
        }
        val popupWindow = PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = isOutsideTouchable()
        popupWindow.isTouchable = true
        popupWindow.isFocusable = false
        popupWindow.showAsDropDown(anchor, getXOffset(anchor), getYOffset(anchor))
        mPopupWindow = popupWindow
        return popupWindow
    }

    /**
     * Only stored here; subclasses decide when to call it.
     */
    fun setListener(listener: () -> Unit) {
        mCloseListener = listener
    }
}
