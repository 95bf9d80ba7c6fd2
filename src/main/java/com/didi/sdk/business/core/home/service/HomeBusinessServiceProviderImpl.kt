/*
 * Implements the home business service that other modules look up through the ServiceProvider
 * annotation. Most calls are forwarded to a home-side helper: HomePageHelper dispatch codes, an
 * EventBus event, HomeContainerManager, DmcDiPushHolder, BoomNoticeManager or OrderBoomActivity.
 * The only state it keeps is the SFC info LiveData, which is written through setSFCInfoData and
 * exposed read-only through getSFCInfoLiveData.
 */
package com.didi.sdk.business.core.home.service

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.didi.sdk.business.api.notify.DmcDiPushHolder
import com.didi.sdk.business.api.notify.DmcDiPushListener
import com.didi.sdk.business.core.home.HHHomeFragment
import com.didi.sdk.business.core.home.HomePageHelper
import com.didi.sdk.business.core.home.api.HomeBusinessServiceProvider
import com.didi.sdk.business.core.home.api.listener.IHomeContainerListener
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.business.core.home.api.model.HomeStateModel
import com.didi.sdk.business.core.home.model.event.HomeStateEvent
import com.didi.sdk.business.core.home.orderboom.util.BoomNoticeManager
import com.didi.sdk.business.core.home.orderboom.view.OrderBoomActivity
import com.didi.sdk.business.core.home.util.HomeContainerManager
import com.didichuxing.foundation.service.annotation.ServiceProvider
import org.greenrobot.eventbus.EventBus

@ServiceProvider(value = HomeBusinessServiceProvider::class)
class HomeBusinessServiceProviderImpl : HomeBusinessServiceProvider {

    /**
     * Builds a new fragment on every call, so each caller gets a separate instance.
     */
    override fun getHHHomeFragment(): Fragment {
        return HHHomeFragment()
    }

    override fun requestHomeData() {
        HomePageHelper.dispatch(32)
    }

    override fun changeKCHomePage() {
        HomePageHelper.dispatch(4)
    }

    override fun requestListenOrderGuide() {
        EventBus.getDefault().post(HomeStateEvent(2))
    }

    /**
     * This is the backing MutableLiveData. Setting value must happen on the main thread, so
     * setSFCInfoData must be called there.
     */
    private val mutableSfcInfoData = MutableLiveData<HomeStateModel?>()
    /**
     * This is the same object typed as LiveData, so observers obtained from getSFCInfoLiveData
     * cannot write to it.
     */
    private val sfcInfoData: LiveData<HomeStateModel?> = mutableSfcInfoData

    override fun setSFCInfoData(info: HomeStateModel?) {
        mutableSfcInfoData.value = info
    }

    override fun getSFCInfoLiveData(): LiveData<HomeStateModel?> {
        return sfcInfoData
    }

    override fun registerHomeContainerListener(listener: IHomeContainerListener) {
        HomeContainerManager.registerHomeContainerListener(listener)
    }

    override fun unregisterHomeContainerListener(listener: IHomeContainerListener) {
        HomeContainerManager.unregisterHomeContainerListener(listener)
    }

    /**
     * The nullable listener is passed as given to the shared DmcDiPushHolder. Pair each register
     * with an unregister to drop the callback.
     */
    override fun registerDmcDiPushListener(listener: DmcDiPushListener<*>?) {
        DmcDiPushHolder.getInstance().addCallback(listener)
    }

    override fun unregisterDmcDiPushListener(listener: DmcDiPushListener<*>?) {
        DmcDiPushHolder.getInstance().removeCallback(listener)
    }

    /**
     * Both nullable arguments go to BoomNoticeManager as given. The outcome comes back through the
     * callback rather than a return value.
     */
    override fun addOrderBoomNotice(
        info: CalendarNoticeInfo?,
        callback: HomeBusinessServiceProvider.OnAddNoticeCallback?
    ) {
        BoomNoticeManager.addOrderBoomNotice(info, callback)
    }

    override fun startOrderBoomActivity(context: Context?) {
        OrderBoomActivity.start(context)
    }

}
