package com.didi.onehybrid.business.setting

import android.content.Context
import com.didi.onehybrid.api.core.IWebSettings

/** The context of a web page and the settings of its web view. */
class SettingsSupervisor(val context: Context, val webSettings: IWebSettings)
