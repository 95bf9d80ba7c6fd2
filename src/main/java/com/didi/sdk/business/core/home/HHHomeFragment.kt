/*
 * Fragment that ties the home page's views to four sources. The home request's answer rebuilds the
 * list and tabs and publishes the SFC state. The online-state listener and the car-status
 * broadcasts both end in updateOnlineState. The title bar's height changes go to the listeners,
 * and HomePageHelper and EventBus send actions. Everything is registered in onViewCreated and
 * removed in onDestroyView, where the view fields are nulled, so every callback checks view or
 * goes through a nullable field. An end-off held by the order-boom dialog is finished only when
 * the driver picks go offline.
 */
package com.didi.sdk.business.core.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.core.carstatus.CarStatusManager
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.core.carstatus.api.boom.IOrderBoomInterceptBizController
import com.didi.sdk.business.core.home.api.HomeBusinessService
import com.didi.sdk.business.core.home.api.HomeContainerManager
import com.didi.sdk.business.core.home.api.HomePageBiz
import com.didi.sdk.business.core.home.api.model.HomeStateModel
import com.didi.sdk.business.core.home.model.HomePageInfo
import com.didi.sdk.business.core.home.model.event.HomeStateEvent
import com.didi.sdk.business.core.home.web.HHWebFragment
import com.didi.sdk.business.core.sfc.api.SFCBusinessServiceProvider
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didichuxing.foundation.spi.ServiceLoader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.didi.sdk.business.core.home.util.HomeContainerManager as TitleBarListeners

/**
 * The driver's home page: the title bar with the home tab and the tabs the server adds (web pages,
 * the SFC home), the home list (HHHomeListAdapter) and, at the bottom, the control that goes online
 * or offline (the car-status module).
 *
 * What the page shows comes from one request (HomePageBiz) made when the view is created and again
 * on HomePageHelper's request action (or HomeContainerManager.refresh()); the SFC state of the answer
 * is published to HomeContainerManager and the home provider. The title bar's height goes to the
 * title-bar listeners (HHWebFragment and the SFC pages size their header by it).
 */
class HHHomeFragment : Fragment(), HomePageHelper.Handler {

    /**
     * Created with the fragment, not the view, so its items survive a view rebuild; onViewCreated
     * attaches it to each new list view.
     */
    private val adapter = HHHomeListAdapter()

    private val biz = HomePageBiz()

    private var titleBar: View? = null
    private var tabsView: LinearLayout? = null
    private var homeTab: TextView? = null
    private var listView: RecyclerView? = null
    private var emptyView: TextView? = null
    private var tabContainer: View? = null
    private var guideView: TextView? = null
    private var onlineStatusView: TextView? = null
    private var onlineButton: Button? = null

    /**
     * Each kept server tab paired with the TextView made for it, so renderTabs can remove the old
     * views and selectTab can look a tab up by index.
     */
    private var tabs: List<Pair<HomePageInfo.TabInfo, TextView>> = emptyList()

    /** -1 while the home list is shown, else the index of the server tab shown. */
    private var selectedTab = -1

    /**
     * The last height sent, so only real changes are reported.
     */
    private var titleBarHeight = 0

    /**
     * Runs on every layout pass and skips a zero height (not laid out yet) or an unchanged one.
     * Example: heights 0, 120, 120, 132 send 120, then 132.
     */
    private val titleBarLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val height = titleBar?.height ?: 0
        if (height > 0 && height != titleBarHeight) {
            titleBarHeight = height
            TitleBarListeners.onTitleBarHeightChanged(height)
        }
    }

    /**
     * Every callback posts a refresh to the view instead of updating directly, so the refresh runs
     * on the view's thread after the state change and is skipped once the view is gone.
     */
    private val onlineListener = object : OnlineStateBusinessServiceProvider.OnlineStateListener2 {
        override fun onStartOff(triggeredBySetOnline: Boolean, extras: Bundle?) = postOnlineState()

        override fun onStartOffFailed(triggeredBySetOnline: Boolean) = postOnlineState()

        override fun onEndOff(triggeredBySetOnline: Boolean, extras: Bundle?) = postOnlineState()

        override fun onEndOffFailed(triggeredBySetOnline: Boolean) = postOnlineState()
    }

    /** The state set by other paths (the start's get-status answer) comes as the start-off / end-off broadcasts. */
    private val carStatusReceiver = object : BroadcastReceiver() {
        // Both broadcasts lead to the same refresh; the intent itself is never read.
        override fun onReceive(context: Context?, intent: Intent?) = updateOnlineState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.hh_home_fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleBar = view.findViewById(R.id.home_title_bar)
        tabsView = view.findViewById(R.id.home_tabs)
        homeTab = view.findViewById(R.id.home_tab_home)
        listView = view.findViewById(R.id.home_list)
        emptyView = view.findViewById(R.id.home_empty)
        tabContainer = view.findViewById(R.id.home_tab_container)
        guideView = view.findViewById(R.id.home_guide)
        onlineStatusView = view.findViewById(R.id.home_online_status)
        onlineButton = view.findViewById(R.id.home_online_button)

        listView?.layoutManager = LinearLayoutManager(view.context)
        listView?.adapter = adapter
        // Removed in onDestroyView; if it stayed attached, it would keep reporting heights for a
        // dead view.
        titleBar?.viewTreeObserver?.addOnGlobalLayoutListener(titleBarLayoutListener)
        homeTab?.setOnClickListener { selectTab(-1) }
        onlineButton?.setOnClickListener { switchOnline() }

        // Registered before the first updateOnlineState, so a change right after the first read is
        // not missed.
        OnlineStateBusinessService.getInstance().registerListener(onlineListener)
        CarStatusManager.registerStartOffReceiver(carStatusReceiver)
        CarStatusManager.registerEndOffReceiver(carStatusReceiver)
        updateOnlineState()
        HomePageHelper.register(this)
        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // HomeContainerManager.refresh() reaches requestHomeData through this; onDestroyView
        // clears it.
        HomeContainerManager.getInstance().setRefresher { requestHomeData() }
        // The page starts on the home list, before any server tab exists.
        selectTab(-1)
        requestHomeData()
    }

    override fun onDestroyView() {
        titleBar?.viewTreeObserver?.removeOnGlobalLayoutListener(titleBarLayoutListener)
        OnlineStateBusinessService.getInstance().unregisterListener(onlineListener)
        BroadcastUtil.unregisterLocal(carStatusReceiver)
        HomePageHelper.unregister(this)
        EventBus.getDefault().unregister(this)
        // Cleared so that a refresh asked for after the view is gone no longer reaches this
        // fragment.
        HomeContainerManager.getInstance().setRefresher(null)
        titleBar = null
        tabsView = null
        homeTab = null
        // Detaching the adapter releases the RecyclerView, while the adapter, owned by the
        // fragment, stays.
        listView?.adapter = null
        listView = null
        emptyView = null
        tabContainer = null
        guideView = null
        onlineStatusView = null
        onlineButton = null
        // Forgets the tab views of the old view hierarchy; the selected index is kept.
        tabs = emptyList()
        super.onDestroyView()
    }

    override fun onHomeAction(action: Int) {
        when (action) {
            HomePageHelper.ACTION_REQUEST_HOME_DATA -> requestHomeData()
            // Returning to the home list also removes the tab fragment.
            HomePageHelper.ACTION_CHANGE_KC_HOME_PAGE -> selectTab(-1)
        }
    }

    /** HomeStateEvent(2): the driver is shown how to start taking orders, while offline. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeStateEvent(event: HomeStateEvent) {
        // Other states are ignored. The guide appears only while offline, and updateOnlineState
        // hides it once the driver is online.
        if (event.state == HomeStateEvent.STATE_LISTEN_ORDER_GUIDE) {
            selectTab(-1)
            guideView?.visibility = if (OnlineStateBusinessService.getInstance().isOnline) View.GONE else View.VISIBLE
        }
    }

    /** Requests the page's data; the answer replaces what the page shows. */
    fun requestHomeData() {
        // Without a view no request is made, since its answer would have nowhere to go.
        if (view == null) return
        val sent = biz.requestHomePage(object : NetRequestCallback<HomePageInfo> {
            override fun onReceiveResponse(id: String?, value: HomePageInfo?) {
                // Checked again because the view may be destroyed while the request is in flight.
                if (view == null) return
                // A null answer or any non-zero errno counts as an error; the server's message is
                // shown only if the list is empty.
                if (value == null || value.errno != 0) {
                    showError(value?.errmsg)
                    return
                }
                render(value.data)
            }

            override fun onReceiveError(id: String?, error: BaseNetResponse?) {
                if (view == null) return
                showError(error?.errmsg)
            }
        })
        // A false result from requestHomePage is treated as a failure with no message, which shows
        // the generic load-failure text.
        if (!sent) {
            showError(null)
        }
    }

    private fun render(data: HomePageInfo.Data?) {
        val items = HHHomeListAdapter.buildItems(data)
        adapter.setItems(items)
        // The empty text shows only when the built list has no items; the tabs and the state are
        // updated either way.
        emptyView?.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        emptyView?.setText(R.string.hh_home_empty)
        renderTabs(data?.tabs.orEmpty())
        publishState(data?.sfcState)
    }

    private fun showError(message: String?) {
        AppLogger.getInstance().warn(TAG, "home data failed: $message", null)
        // An error never hides items already loaded: the message replaces the empty text only
        // while the list is empty.
        if (adapter.itemCount == 0) {
            emptyView?.text = if (message.isNullOrEmpty()) getString(R.string.hh_home_load_fail) else message
            emptyView?.visibility = View.VISIBLE
        }
    }

    private fun renderTabs(list: List<HomePageInfo.TabInfo>) {
        val bar = tabsView ?: return
        // Removes only the views this method added earlier, leaving the home tab in place.
        tabs.forEach { bar.removeView(it.second) }
        // A web tab needs a url and an SFC tab needs the SFC provider; other types are dropped.
        // Indexes count only the kept tabs, so selectTab(index) matches this list.
        val shown = list.filter { tab ->
            when (tab.type) {
                HomePageInfo.TabInfo.TYPE_WEB -> !tab.url.isNullOrEmpty()
                HomePageInfo.TabInfo.TYPE_SFC -> sfcProvider() != null
                else -> false
            }
        }
        tabs = shown.mapIndexed { index, tab ->
            val view = TextView(bar.context).apply {
                text = tab.title ?: ""
                // 12dp of side padding converted to pixels; at density 3.0 that is 36px.
                val pad = (12 * resources.displayMetrics.density).toInt()
                setPadding(pad, 0, pad, 0)
                setOnClickListener { selectTab(index) }
            }
            bar.addView(view)
            tab to view
        }
        // A selected index past the new list, for example index 2 when only 2 tabs remain, falls
        // back to the home list; otherwise the same index stays selected and only the styles are
        // refreshed.
        if (selectedTab >= tabs.size) {
            selectTab(-1)
        } else {
            updateTabStyles()
        }
    }

    private fun selectTab(index: Int) {
        // Does nothing before the views exist or after they are gone.
        val container = tabContainer ?: return
        selectedTab = index
        val fm = childFragmentManager
        if (index < 0) {
            // commitAllowingStateLoss lets a selection made after state is saved go through
            // without throwing; the tab fragment is removed, not hidden.
            fm.findFragmentById(R.id.home_tab_container)?.let { fm.beginTransaction().remove(it).commitAllowingStateLoss() }
            container.visibility = View.GONE
            listView?.visibility = View.VISIBLE
        } else {
            val tab = tabs[index].first
            // When the SFC provider gives no fragment, the home list is selected instead.
            val fragment = when (tab.type) {
                HomePageInfo.TabInfo.TYPE_SFC -> sfcProvider()?.getHomeFragment()
                else -> HHWebFragment.newInstance(tab.url, tab.fullscreen)
            } ?: return selectTab(-1)
            // replace swaps out any previous tab fragment in the container; the tag carries the
            // index.
            fm.beginTransaction().replace(R.id.home_tab_container, fragment, "home_tab_$index").commitAllowingStateLoss()
            container.visibility = View.VISIBLE
            listView?.visibility = View.GONE
            emptyView?.visibility = View.GONE
            guideView?.visibility = View.GONE
        }
        updateTabStyles()
    }

    private fun updateTabStyles() {
        // Index -1 selects only the home tab; any other index selects the matching server tab.
        homeTab?.isSelected = selectedTab < 0
        tabs.forEachIndexed { i, (_, view) -> view.isSelected = i == selectedTab }
    }

    /**
     * The same state, possibly null, goes to HomeContainerManager and, if one exists, to the home
     * provider.
     */
    private fun publishState(state: HomeStateModel?) {
        HomeContainerManager.getInstance().setState(state)
        HomeBusinessService.getProvider()?.setSFCInfoData(state)
    }

    private fun switchOnline() {
        val service = OnlineStateBusinessService.getInstance()
        if (service.isOnline) {
            // Ending passes boomListener so an order-boom hold can be followed up; starting needs
            // no listener.
            service.endOff(OnlineStateBusinessServiceProvider.EndOffParams.build(), boomListener)
        } else {
            service.startOff()
        }
    }

    /** As on the trip-end page: the order-boom dialog's go offline (2) forces the end-off; its other buttons keep the driver online. */
    private val boomListener = object : OnlineStateBusinessServiceProvider.OnlineStateListenerAdapter2() {
        override fun onOrderBoomIntercept(isIntercept: Boolean) {
            // Called with the end-off's boom outcome; it returns at once if the dialog isn't
            // holding the end-off.
            val controller = OnlineStateBusinessService.getInstance().orderBoomIntercept.bizController
            if (!controller.isIntercepted()) return
            // Captures this listener so the forced end-off reports back here as well.
            val listener = this
            controller.proxyInterceptDialogListener(object : IOrderBoomInterceptBizController.OnDialogListener {
                override fun onButtonClick(type: Int, bundle: Bundle) {
                    // The proxy is unset first, so a click is handled only once.
                    controller.proxyInterceptDialogListener(null)
                    if (type == 2) {
                        val service = OnlineStateBusinessService.getInstance()
                        // The forced end-off reuses the params of the held end-off, so it ends the
                        // shift the way the driver first asked.
                        service.endOff(OnlineStateBusinessServiceProvider.EndOffParams.forceEndOff(service.lastEndOffParams), listener)
                    }
                }
            })
        }
    }

    private fun postOnlineState() {
        // Skipped when the view is already gone; otherwise the update runs later on the view's
        // thread.
        view?.post { updateOnlineState() }
    }

    private fun updateOnlineState() {
        val online = OnlineStateBusinessService.getInstance().isOnline
        onlineStatusView?.setText(if (online) R.string.hh_home_status_online else R.string.hh_home_status_offline)
        onlineButton?.setText(if (online) R.string.hh_home_go_offline else R.string.hh_home_go_online)
        // Only hides the guide; going offline doesn't show it again, which is left to
        // HomeStateEvent.
        if (online) {
            guideView?.visibility = View.GONE
        }
    }

    private fun sfcProvider(): SFCBusinessServiceProvider? = sfcProvider

    companion object {
        private const val TAG = "HHHomeFragment"

        /**
         * Loaded once per process on first use and shared by all instances; the cached result,
         * null included, is reused.
         */
        private val sfcProvider: SFCBusinessServiceProvider? by lazy {
            ServiceLoader.load(SFCBusinessServiceProvider::class.java).get()
        }
    }
}
