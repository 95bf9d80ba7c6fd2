/*
 * A bottom-style dialog fragment that hides its message text, leaves content setup to an outside
 * callback, and sets the button group's top margin by whether the message is shown.
 * setOnInterceptPageInitCallBack must be called before the view is created, because
 * onViewCreatedImpl reads the lateinit callback.
 */
package com.didi.sdk.business.core.modesettings.dest.appctx

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment

/**
 * 带CheckBox的拦截弹窗
 */
class InterceptDialogWithCheckBox
constructor(dialogInfo: DialogServiceProvider.DialogInfo) :
    HHDialogFragment(dialogInfo) {
    /** For the system's rebuild, which closes the dialog (see HHDialogFragment.onCreate). */
    constructor() : this(DialogServiceProvider.DialogInfo())

    interface OnInterceptPageInitCallBack {
        fun onViewInit(dialog: InterceptDialogWithCheckBox)
    }

    // Reading this before it is set throws UninitializedPropertyAccessException.
    private lateinit var mOnInterceptPageInitcallback: OnInterceptPageInitCallBack

    fun setOnInterceptPageInitCallBack(callback: OnInterceptPageInitCallBack) {
        mOnInterceptPageInitcallback = callback
    }

    protected override fun onViewCreatedImpl(
        view: View, savedInstanceState: Bundle?
    ) {
        //通知外部初始化页面内容
        mOnInterceptPageInitcallback.onViewInit(this)
    }

    /**
     * 隐藏消息内容
     */
    override fun refreshMsgView(
        content: String?, highlightColor: String?, contentGravity: Int, contentMaxLineCount: Int, titleViewShown: Boolean
    ): Boolean {
        // The message view is hidden whatever content is passed; when msgView is null there is
        // nothing to hide.
        val msgView = msgView()
        if (msgView != null) {
            msgView.visibility = View.GONE
        }

        return false
    }

    /**
     * 需要添加margin
     */
    override fun refreshButtonViews(
        button: List<DialogServiceProvider.DialogInfo.DialogButtonInfo>, titleViewShown: Boolean, msgViewShown: Boolean
    ) {
        // The base button setup runs first; this override then only adjusts the group's top
        // margin.
        super.refreshButtonViews(button, titleViewShown, msgViewShown)
        // The margin changes only when the button group has LinearLayout params; a missing group
        // or other params return early and keep the base layout.
        var marginParams: LinearLayout.LayoutParams? = null
        val layoutParams = buttonGroup()?.layoutParams
        if (layoutParams is LinearLayout.LayoutParams) {
            marginParams = layoutParams
        }
        if (marginParams == null) {
            return
        }
        //设置对应的topMargin
        marginParams.topMargin =
            (if (msgViewShown == true) resources.getDimensionPixelSize(com.didi.sdk.business.core.modesettings.R.dimen._34_dp) else resources.getDimensionPixelSize(
                com.didi.sdk.business.core.modesettings.R.dimen._0_dp
            ))
        // Assigning the params back makes the view lay out again with the new margin, for example
        // the 34 dp dimension when msgViewShown is true and the 0 dp one when false.
        buttonGroup()?.layoutParams = marginParams
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
