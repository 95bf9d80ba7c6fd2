/*
 * The view model is created in onCreate, while the presenter reads it through a lambda. This lets
 * the presenter field be built before the view model exists. The filter layouts ask the view model
 * for options when opened, and the dialog shows only for answers requested by that opening.
 * Presenter selections drive the filter highlighting and the tracking parameters. Invite outcomes
 * come back through inviteErrorListener, which is registered with OrderInviteManager while the
 * view exists.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.LocationStore
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.api.model.InviteParam
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.core.sfc.home.model.events.RefreshOrderAreaEventHolder
import com.didi.sdk.business.core.sfc.home.model.uimodel.ListType
import com.didi.sdk.business.core.sfc.home.util.invite.OrderInviteManager
import com.didi.sdk.business.core.sfc.home.view.viewholder.HomePlatformRulesHolder
import com.didi.sdk.business.core.sfc.home.view.viewholder.PassengerCardHolder
import com.didi.sdk.business.core.sfc.home.viewmodel.SFCMatchOrderListViewModel
import com.didi.sdk.business.core.sfc.home.viewmodel.checkStriveOrderCoroutine
import com.didi.sdk.business.core.sfc.home.widget.SFCBusinessAreaDialog
import com.didi.sdk.business.core.sfc.home.widget.SFCFilterLayout
import com.didi.sdk.business.core.sfc.home.widget.SFCSimpleListDialog
import event.ScanConfig
import kotlinx.coroutines.launch
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The passenger orders that match the driver's SFC filters, under the SFC home page's head. The
 * filters (business area, destination county) are chosen in dialogs fed by
 * SFCMatchOrderListViewModel; a tap on a card checks the order before its pre-trip page opens
 * (PassengerCardCallback), "invite" runs OrderInviteManager.
 */
class MatchOrderListFragment : Fragment() {

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SFCMatchOrderListViewModel
        private set

    /**
     * The lambda delays the read of viewModel until the presenter needs it, which is after
     * onCreate.
     */
    val presenter = MatchOrderListPresenter { viewModel }

    var businessAreaFilterLayout: SFCFilterLayout? = null
        private set

    var countyFilterLayout: SFCFilterLayout? = null
        private set

    private val adapter = MultiTypeAdapter()
    private val inviteErrorListener = InviteErrorListener(this)
    private var selectedCounty: SFCSimpleListDialog.PickItem? = null
    /**
     * These flags mark that the driver opened a filter. LiveData redelivers its last value to each
     * new observer, so without them a recreated view would pop the dialog up again unasked.
     */
    private var businessAreaRequested = false
    private var countyRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[SFCMatchOrderListViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.hh_sfc_fragment_match_order_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val empty = ViewCompat.requireViewById<TextView>(view, R.id.match_order_empty)
        businessAreaFilterLayout = ViewCompat.requireViewById<SFCFilterLayout>(view, R.id.filter_business_area).apply {
            setDefaultText(getString(R.string.hh_sfc_filter_business_area))
            onItemClickListener = FilterItemClickListener()
            onFilterChangedListener = FilterEventForwarder()
            onOpen = {
                businessAreaRequested = true
                viewModel.loadBusinessArea()
            }
        }
        countyFilterLayout = ViewCompat.requireViewById<SFCFilterLayout>(view, R.id.filter_county).apply {
            setDefaultText(getString(R.string.hh_sfc_filter_county))
            onItemClickListener = FilterItemClickListener()
            onFilterChangedListener = FilterEventForwarder()
            onOpen = {
                countyRequested = true
                viewModel.loadDestCounty(LocationStore.getInstance().cityId.toIntOrNull() ?: 0)
            }
        }
        ViewCompat.requireViewById<RecyclerView>(view, R.id.match_order_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@MatchOrderListFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Only a downward scroll that has reached the end loads more. Upward scrolls
                    // and scrolls still short of the bottom are ignored.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) presenter.loadMore()
                }
            })
        }
        adapter.register(SFCOrderResponse.PassengerCard::class.java, PassengerCardHolder(::onPassengerCardClick, ::onInviteClick))
        adapter.register(ListType.PlatformRules::class.java, HomePlatformRulesHolder())

        viewModel.orderListLiveData.observe(viewLifecycleOwner) { items ->
            adapter.items = items
            adapter.notifyDataSetChanged()
            // The empty view shows whenever there are no passenger cards, even if the platform
            // rules row is present.
            empty.isVisible = items.none { it is SFCOrderResponse.PassengerCard }
        }
        viewModel.businessAreaLiveData.observe(viewLifecycleOwner) { areas ->
            if (!businessAreaRequested) return@observe
            // The flag is reset before the dialog opens, so later values of this LiveData do not
            // reopen it.
            businessAreaRequested = false
            SFCBusinessAreaDialog.show(activity, getString(R.string.hh_sfc_filter_business_area), areas,
                BusinessAreaChangedListener(this))
        }
        viewModel.destCountyLiveData.observe(viewLifecycleOwner) { counties ->
            if (!countyRequested) return@observe
            countyRequested = false
            val items = counties.orEmpty().map {
                // A county is pre-checked only when its id is non-null and equals the presenter's
                // selected parent; null ids are never checked.
                SFCSimpleListDialog.PickItem(it.name, it, it.id != null && it.id == presenter.selectedParent?.id)
            }
            SFCSimpleListDialog.show(activity, getString(R.string.hh_sfc_filter_county), items, CountyPickListener(this))
        }

        // Registered for the lifetime of the view and removed in onDestroyView.
        OrderInviteManager.registerInviteResultListener(inviteErrorListener)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // The order list reloads on every view creation and on each RefreshOrderAreaEvent.
        presenter.refresh()
    }

    override fun onDestroyView() {
        OrderInviteManager.unregisterInviteResultListener(inviteErrorListener)
        EventBus.getDefault().unregister(this)
        // The adapter is a field that outlives the view, so it is detached from the dying list
        // here.
        view?.findViewById<RecyclerView>(R.id.match_order_list)?.adapter = null
        businessAreaFilterLayout = null
        countyFilterLayout = null
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFilterChanged(event: ScanConfig) {
        refreshFilterState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshOrderArea(event: RefreshOrderAreaEventHolder) {
        presenter.refresh()
    }

    fun getFilterModel(): MatchOrderListPresenter = presenter

    /** The filter that shows the popular place picked. */
    fun getFilterCallback(): SFCFilterLayout? = businessAreaFilterLayout

    fun updateFilterState() {
        refreshFilterState()
    }

    /** Highlights the filters that hold a choice. */
    fun refreshFilterState() {
        // The business area filter is highlighted by the presenter's child choice, and the county
        // filter by its parent choice.
        businessAreaFilterLayout?.setSelectedState(presenter.selectedChild != null)
        countyFilterLayout?.setSelectedState(presenter.selectedParent != null)
    }

    fun updateCountyData(data: SFCSimpleListDialog.PickItem) {
        // Kept only for tracking; buildTrackParams prefers its name over the presenter's parent.
        selectedCounty = data
    }

    fun buildTrackParams(type: String, content: String?): Map<String, Any?> = mapOf(
        "type" to type,
        "content" to content,
        "business_area" to presenter.selectedChild?.name,
        "dest_county" to (selectedCounty?.name ?: presenter.selectedParent?.name)
    )

    fun getAllTrackAttrs(type: String, content: String?): Map<String, Any?> = buildTrackParams(type, content)

    private fun onPassengerCardClick(card: SFCOrderResponse.PassengerCard) {
        // Cards without an oid do nothing on tap.
        val oid = card.oid ?: return
        // Runs in the view's lifecycle scope, so the check is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch {
            checkStriveOrderCoroutine(oid, PassengerCardCallback(this@MatchOrderListFragment, card))
        }
    }

    private fun onInviteClick(card: SFCOrderResponse.PassengerCard) {
        val info = card.info
        // The card's own start and destination fields go into the invite. A missing info block
        // sends nulls for all four.
        OrderInviteManager.inviteAndJumpTravelDetail(
            InviteParam(card.oid, card.seatCount, card.gvid, info?.fromName, info?.fromIds, info?.toName, info?.toIds),
            inviteErrorListener
        )
    }
}
