/*
 * Turns on a grey display style when a stored flag says so, and refreshes that flag through a
 * request. init must run first: with an empty white-page list it returns early and leaves storage
 * unset, so hookActivity then does nothing. The strategy is created lazily on first use and is
 * shared by init and hookActivity.
 */
package com.didi.sdk.tools.widgets.graystyle

import android.app.Activity
import android.app.Application
import com.didi.sdk.tools.widgets.graystyle.net.GreyStyleFlagRequest
import com.didi.sdk.tools.widgets.graystyle.twohundredfortyninejqmaw.GreyStyleFlagStorage
import com.didi.sdk.tools.widgets.graystyle.GreyStyleStrategy
import com.didi.sdk.tools.widgets.graystyle.strategy.normal.NormalGreyStyleStrategy

object GreyStyleManager {

    private var mBizStorage: GreyStyleFlagStorage? = null

    private val mStyleStrategy: GreyStyleStrategy by lazy {
        getGreyStyleStrategy()
    }

    private fun getGreyStyleStrategy(): NormalGreyStyleStrategy {
        return NormalGreyStyleStrategy()
    }

    @JvmStatic
    fun init(app: Application,
             bizRequest: GreyStyleFlagRequest,
             bizStorage: GreyStyleFlagStorage,
             whitePage: List<String>
    ) {
        if (whitePage.isEmpty()) {
            return
        }
        mStyleStrategy.setWhitePage(whitePage)
        mBizStorage = bizStorage
        // Reads the previously saved flag; the request's answer is only saved, so it affects later
        // hookActivity and init calls, not this apply.
        if (bizStorage.getGreyFlag()) {
            mStyleStrategy.apply(app)
        }
        bizRequest.request(object : GreyStyleFlagRequest.Callback {
            override fun onNoNeedApplyGreyStyle() {
                bizStorage.saveGreyFlag(false)
            }

            override fun onApplyGreyStyle() {
                bizStorage.saveGreyFlag(true)
            }
        })
    }

    @JvmStatic
    fun hookActivity(activity: Activity) {
        mBizStorage?.let {
            if (it.getGreyFlag()) {
                mStyleStrategy.hookActivity(activity)
            }
        }
    }
}
