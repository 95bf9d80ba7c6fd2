/*
 * Declares the calls other modules make into the home module. An implementation is found at run
 * time by HomeBusinessService, and callers reach it only through that object's nullable
 * getProvider.
 */
package com.didi.sdk.business.core.home.api

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.didi.sdk.business.api.notify.DmcDiPushListener
import com.didi.sdk.business.core.home.api.listener.IHomeContainerListener
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.business.core.home.api.model.HomeStateModel

/**
 * What the home module offers the rest of the app: the home page, its data refresh, the SFC state
 * it publishes, the title-bar listeners, the DMC push listeners and the order-boom reminder and page.
 */
interface HomeBusinessServiceProvider {

    /** A new home page. */
    fun getHHHomeFragment(): Fragment

    /** Asks the home page shown to request its data again. */
    fun requestHomeData()

    /** Brings the home page back to its own (express) list. */
    fun changeKCHomePage()

    /** Asks the home page to guide the driver to start taking orders. */
    fun requestListenOrderGuide()

    /**
     * Accepts null, and the LiveData below is typed HomeStateModel?, so its observers must accept
     * a null state.
     */
    fun setSFCInfoData(info: HomeStateModel?)

    fun getSFCInfoLiveData(): LiveData<HomeStateModel?>

    fun registerHomeContainerListener(listener: IHomeContainerListener)

    fun unregisterHomeContainerListener(listener: IHomeContainerListener)

    fun registerDmcDiPushListener(listener: DmcDiPushListener<*>?)

    fun unregisterDmcDiPushListener(listener: DmcDiPushListener<*>?)

    /** Adds the order-boom reminder (server notice and calendar event); the callback gets the result. */
    fun addOrderBoomNotice(info: CalendarNoticeInfo?, callback: OnAddNoticeCallback?)

    fun startOrderBoomActivity(context: Context?)

    /** Told whether the reminder was added. */
    fun interface OnAddNoticeCallback {
        fun onResult(success: Boolean)
    }
}
