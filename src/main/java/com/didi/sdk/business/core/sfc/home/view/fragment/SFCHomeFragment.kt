/*
 * The publish form lives in SFCHomeInfoManager, not in this fragment. Header callbacks write the
 * driver's choices there and call notifyHomeDataChanged so the view model rebuilds the head rows.
 * The head list, the push listener, the container listener and the EventBus subscription are set
 * up in onViewCreated and undone in onDestroyView. The fragment itself and its adapter survive
 * view recreation. The match order list is a child fragment that is added only once.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.home.api.HomeContainerManager
import com.didi.sdk.business.core.home.api.listener.IHomeContainerListener
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.home.model.events.GoTopEventHolder
import com.didi.sdk.business.core.sfc.home.model.events.TravelSuccessEvent
import com.didi.sdk.business.core.sfc.home.model.uimodel.HeadItem
import com.didi.sdk.business.core.sfc.home.util.SFCHomeInfoManager
import com.didi.sdk.business.core.sfc.home.util.push.SFCTravelPushManager
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderCancelModel
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderPaidModel
import com.didi.sdk.business.core.sfc.home.util.push.model.TravelCancelModel
import com.didi.sdk.business.core.sfc.home.view.fragment.order.MatchOrderListFragment
import com.didi.sdk.business.core.sfc.home.view.viewholder.BannerHolder
import com.didi.sdk.business.core.sfc.home.view.viewholder.SFCHomeHeaderHolder
import com.didi.sdk.business.core.sfc.home.view.viewholder.SFCServHolder
import com.didi.sdk.business.core.sfc.home.view.viewholder.SFCTravelHolder
import com.didi.sdk.business.core.sfc.home.viewmodel.SFCHomeViewModel
import com.didi.sdk.business.core.sfc.home.widget.SFCTravelConfirmDialog
import com.didi.sdk.business.core.sfc.home.widget.TimePickerDialog
import com.didi.sdk.business.core.sfc.selectcity.view.SelectCityActivity
import item.TravelConfirmItems
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The SFC (carpool) home page: its head list (publish form, service notice, the driver's travels,
 * banners) from SFCHomeViewModel, and under it the list of matching passenger orders
 * (MatchOrderListFragment). Publishing a travel opens the choose-order page (TravelIdCallback); a
 * tap on a travel checks its status first (TravelStatusCallback). Travel pushes refresh the travels.
 */
class SFCHomeFragment : Fragment(), IHomeContainerListener, SFCTravelPushManager.OnTravelPushListener,
    SFCHomeHeaderHolder.Callbacks {

    companion object {
        /**
         * Request code that onActivityResult matches to pick up the chosen destination city.
         */
        const val REQUEST_SELECT_CITY = 1001
        /**
         * Half an hour in milliseconds: 30 × 60 × 1000 = 1,800,000.
         */
        private const val HALF_HOUR = 30 * 60 * 1000L

        @JvmStatic
        fun newInstance(): SFCHomeFragment = SFCHomeFragment()
    }

    /**
     * Created on first use and kept in this fragment's ViewModelStore, so it outlives view
     * recreation.
     */
    val viewModel: SFCHomeViewModel by lazy { ViewModelProvider(this)[SFCHomeViewModel::class.java] }

    /**
     * Outlives the view; onDestroyView detaches it from the RecyclerView that is being destroyed.
     */
    private val headAdapter = MultiTypeAdapter()
    private var headList: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.hh_sfc_fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tapping the network error view retries the index request.
        val netError = ViewCompat.requireViewById<TextView>(view, R.id.sfc_home_net_error)
        netError.setOnClickListener { viewModel.refreshSfcIndex() }
        headList = ViewCompat.requireViewById<RecyclerView>(view, R.id.sfc_home_head_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = headAdapter
        }
        // One binder per HeadItem subtype. The header binder calls back into this fragment through
        // SFCHomeHeaderHolder.Callbacks.
        headAdapter.register(HeadItem.Header::class.java, SFCHomeHeaderHolder(this))
        headAdapter.register(HeadItem.Serv::class.java, SFCServHolder())
        // A travel without an id is still checked, with an empty string as its id.
        headAdapter.register(HeadItem.Travel::class.java, SFCTravelHolder { travel ->
            viewModel.checkTravelStatus(travel.travelId ?: "", TravelStatusCallback(this, travel))
        })
        headAdapter.register(HeadItem.Acts::class.java, BannerHolder())

        viewModel.headListLiveData.observe(viewLifecycleOwner) { items ->
            headAdapter.items = items
            // The whole list is replaced with no diffing, so every row rebinds on each update.
            headAdapter.notifyDataSetChanged()
        }
        // A null value hides the error view.
        viewModel.showNetErrorView.observe(viewLifecycleOwner) { netError.isVisible = it == true }

        // After view recreation the child fragment manager already holds the restored list. Adding
        // another would stack two lists in the container.
        if (childFragmentManager.findFragmentById(R.id.sfc_match_order_container) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.sfc_match_order_container, MatchOrderListFragment())
                .commit()
        }

        // Each registration here is paired with a removal in onDestroyView.
        HomeContainerManager.getInstance().addListener(this)
        SFCTravelPushManager.registerListener(this)
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // The index is requested on every view creation; onResume refreshes the rest of the head
        // list.
        viewModel.refreshSfcIndex()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshOtherHeadList()
    }

    override fun onDestroyView() {
        HomeContainerManager.getInstance().removeListener(this)
        SFCTravelPushManager.unregisterListener(this)
        // Unregisters so events posted after the view is gone do not reach a fragment without
        // views.
        EventBus.getDefault().unregister(this)
        // Detaching the adapter means the adapter, which lives on with the fragment, no longer
        // references the destroyed list.
        headList?.adapter = null
        headList = null
        super.onDestroyView()
    }

    override fun onTitleBarHeightChanged(height: Int) {
        // Nothing is done when no view exists yet or any more.
        val root = view ?: return
        // Only the top padding changes, set to the container's title bar height.
        root.setPadding(root.paddingLeft, height, root.paddingRight, root.paddingBottom)
    }

    override fun onReceiveOrderPaid(model: OrderPaidModel) {
        viewModel.refreshTravelList()
    }

    override fun onReceiveOrderCancel(model: OrderCancelModel) {
        // The toast appears only for non-empty text; the travels reload either way.
        if (!model.text.isNullOrEmpty()) ToastHelper2.getInstance().showToast(model.text)
        viewModel.refreshTravelList()
    }

    override fun onReceiveTravelCancel(model: TravelCancelModel) {
        if (!model.text.isNullOrEmpty()) ToastHelper2.getInstance().showToast(model.text)
        viewModel.refreshTravelList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTravelSuccess(event: TravelSuccessEvent) {
        // Lets the view model react to the publish first, then reloads the travels.
        viewModel.publishTravelSuccess()
        viewModel.refreshTravelList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoTop(event: GoTopEventHolder) {
        // A no-op while the head list does not exist.
        headList?.scrollToPosition(0)
    }

    override fun onSelectDestination() {
        // The chosen city comes back in onActivityResult under REQUEST_SELECT_CITY.
        startActivityForResult(Intent(requireContext(), SelectCityActivity::class.java), REQUEST_SELECT_CITY)
    }

    /**
     * Offers the next 24 hours in half-hour steps.
     */
    override fun onSelectTime() {
        // Rounds the time down to a half hour, then moves one step ahead. For example, at 10:10
        // the first slot is 10:30, and it is never the current time.
        val first = (System.currentTimeMillis() / HALF_HOUR + 1) * HALF_HOUR
        // 48 half-hour steps give 24 hours. Starting at 10:30, the last slot is 10:00 the next
        // day.
        val times = (0 until 48).map { first + it * HALF_HOUR }
        TimePickerDialog.show(TimePickerDialog.Params(getString(R.string.hh_sfc_home_time_hint), times, null, times),
            activity, object : TimePickerDialog.OnTimeSelectListener {
                override fun onTimeSelected(time: Long, displayName: String) {
                    // The picked time goes into the shared form, and the notify call rebuilds the
                    // head so it shows the new time.
                    SFCHomeInfoManager.departureTime = time
                    viewModel.notifyHomeDataChanged()
                }
            })
    }

    override fun onSelectSeat(header: HeadItem.Header) {
        showConfirmDialog(header, false)
    }

    override fun onPublish(header: HeadItem.Header) {
        // Publishing needs a destination. Without one, the city picker opens instead, and the
        // driver must tap publish again after picking.
        if (header.headModel.toAddress == null) {
            ToastHelper2.getInstance().showToast(R.string.hh_sfc_home_select_to_tip)
            onSelectDestination()
            return
        }
        showConfirmDialog(header, true)
    }

    /**
     * The car and seats are confirmed in the dialog; with publish the travel is then published.
     */
    private fun showConfirmDialog(header: HeadItem.Header, publish: Boolean) {
        val model = header.headModel
        // The dialog starts from the car and seat count the head currently shows.
        SFCTravelConfirmDialog.show(model.confirmInfo, model.carItem, model.seatCount, null,
            object : SFCTravelConfirmDialog.ConfirmListener {
                override fun onConfirm(carItem: TravelConfirmItems.CarSelectItem?, seatItem: TravelConfirmItems.SeatSelectItem, display: String) {
                    // A null car selection clears the car stored in the form.
                    SFCHomeInfoManager.carItem = carItem?.carItem
                    SFCHomeInfoManager.seatCount = seatItem.count
                    viewModel.notifyHomeDataChanged()
                    // Only the onPublish path publishes; onSelectSeat just stores the choice.
                    if (publish) publishTravel()
                }
            })
    }

    /**
     * Publishes the travel as the form holds it; TravelIdCallback opens the choose-order page.
     */
    fun publishTravel() {
        // The start is read from the built header row, so it includes the index fallback of
        // buildHeadInfo. The other fields come straight from SFCHomeInfoManager. Before the head
        // exists, every start field is null.
        val head = viewModel.headListLiveData.value?.firstOrNull { it is HeadItem.Header } as? HeadItem.Header
        val from = head?.headModel?.fromAddress
        val to = SFCHomeInfoManager.toAddress
        val params = mapOf<String, Any?>(
            "from_name" to from?.name,
            "from_city_id" to from?.cityId,
            "from_lat" to from?.lat,
            "from_lng" to from?.lng,
            "to_name" to to?.name,
            "to_city_id" to to?.cityId,
            "to_lat" to to?.lat,
            "to_lng" to to?.lng,
            "departure_time" to SFCHomeInfoManager.departureTime,
            "seat_count" to SFCHomeInfoManager.seatCount,
            "car_id" to SFCHomeInfoManager.carItem?.id
        )
        viewModel.publishTravel(params, TravelIdCallback(this))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than OK leaves the destination unchanged.
        if (requestCode == REQUEST_SELECT_CITY && resultCode == Activity.RESULT_OK) {
            // A missing extra, or one that is not an Address, is ignored.
            val city = data?.getSerializableExtra(SelectCityActivity.RESULT_CITY_DATA) as? Address ?: return
            SFCHomeInfoManager.toAddress = city
            viewModel.notifyHomeDataChanged()
        }
    }
}
