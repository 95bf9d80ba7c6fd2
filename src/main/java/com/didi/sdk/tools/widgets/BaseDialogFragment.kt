package com.didi.sdk.tools.widgets

import androidx.fragment.app.DialogFragment

/**
 * 项目 DialogFragment 基类，样式由子类设置（见 dialog.SimpleBaseDialogFragment）。
 */
open class BaseDialogFragment : DialogFragment()
