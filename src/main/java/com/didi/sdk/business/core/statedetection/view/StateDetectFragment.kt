/*
 * Runs one listening check and shows it. detect asks the view model to start, and the result
 * arrives by push and reaches the view model on the main thread. Three LiveData values drive the
 * screen: stateDetectStatus triggers render, a new stateDetectData asks for the order card and the
 * recommendation, and stateDetectCommonData re-renders so the order card can join the list. The
 * adapter and the view model outlive the view, and the push listener lives from onCreate to
 * onDestroy.
 */
package com.didi.sdk.business.core.statedetection.view

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.core.statedetection.data.CommonHeadIconBean
import com.didi.sdk.business.core.statedetection.data.StateDetectBean
import com.didi.sdk.business.core.statedetection.data.StateDetectNoNet
import com.didi.sdk.business.core.statedetection.data.StateDetectSelectorOrderListResponse
import com.didi.sdk.business.core.statedetection.data.StatusResult
import com.didi.sdk.business.core.statedetection.push.StateDetectPushListener
import com.didi.sdk.business.core.statedetection.viewbinder.commonblock.CommonCyborgOrderViewBinder
import com.didi.sdk.business.core.statedetection.viewbinder.commonblock.CommonHeadIconViewBinder
import com.didi.sdk.business.core.statedetection.viewbinder.strongblock.appctx.StrongButtonViewBinder
import com.didi.sdk.business.core.statedetection.viewbinder.strongblock.network.NetWorkBlockViewBinder
import com.didi.sdk.business.core.statedetection.viewmodel.StateDetectViewModel
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.recyclerview.KfLinearLayoutManager
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The listening check screen: starts a check (the request, then the result by push, with the view
 * model's timeout), shows its state, and lists the strong cards of the result followed by the
 * cyborg order card. Offline, it shows the no-network card instead; a failed or timed-out check
 * can be started again.
 */
class StateDetectFragment : Fragment() {

    /**
     * Set in onCreate before the listener is registered, so a push never finds it unset.
     */
    private lateinit var viewModel: StateDetectViewModel

    /**
     * Created with the fragment, so it survives view recreation; onDestroyView detaches it from
     * the old RecyclerView.
     */
    private val adapter = MultiTypeAdapter()

    /**
     * Nullable and cleared in onDestroyView, so detect() called without a view only updates the
     * list.
     */
    private var statusText: KfTextView? = null
    private var retryButton: KfTextView? = null

    // Pushes arrive on the push thread; the view model's LiveData is set on the main thread.
    private val pushListener = StateDetectPushListener { msg ->
        Schedulers.runOnMainThread { viewModel.handlePush(msg) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so status and data survive a configuration change and the check
        // is not restarted.
        viewModel = ViewModelProvider(this).get(StateDetectViewModel::class.java)
        // Paired with the unregister in onDestroy, so pushes keep reaching the view model while
        // the view is rebuilt.
        DiPushCenter.registerCommonPushListener(pushListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.hh_state_detection_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        statusText = view.findViewById(R.id.tv_state_detect_status)
        retryButton = view.findViewById<KfTextView>(R.id.bt_state_detect_retry)?.apply {
            setOnClickListener { detect() }
        }
        // Each row class needs its binder here before render adds rows of that class.
        adapter.register(StateDetectNoNet::class.java, NetWorkBlockViewBinder())
        adapter.register(StateDetectBean.StrongInfo::class.java, StrongButtonViewBinder(context))
        adapter.register(CommonHeadIconBean::class.java, CommonHeadIconViewBinder())
        adapter.register(StateDetectSelectorOrderListResponse.Data::class.java, CommonCyborgOrderViewBinder(context))
        view.findViewById<RecyclerView>(R.id.rv_state_detect)?.apply {
            layoutManager = KfLinearLayoutManager(context)
            adapter = this@StateDetectFragment.adapter
        }

        // Observers are tied to the view's lifecycle, so they stop with the view, and a new view
        // gets the latest values replayed.
        viewModel.stateDetectStatus.observe(viewLifecycleOwner) { render(it) }
        // With no blocking problem in the result, the order card and the heat-map recommendation
        // are asked for; Success follows either way.
        viewModel.stateDetectData.observe(viewLifecycleOwner) { data ->
            viewModel.requestCyborgOrderAndHotMapRecommend(data.strongInfo.isNullOrEmpty())
        }
        // Success may render before the common data comes. This second render adds the order card
        // once that data is there.
        viewModel.stateDetectCommonData.observe(viewLifecycleOwner) { render(viewModel.stateDetectStatus.value) }

        // Only a first start has no status. After recreation, the replayed status is shown instead
        // of a new check.
        if (viewModel.stateDetectStatus.value == null) {
            detect()
        }
    }

    override fun onDestroyView() {
        // Detaching before super lets the RecyclerView release its views and the adapter, which
        // lives on in the fragment.
        view?.findViewById<RecyclerView>(R.id.rv_state_detect)?.adapter = null
        super.onDestroyView()
        statusText = null
        retryButton = null
    }

    override fun onDestroy() {
        super.onDestroy()
        DiPushCenter.unregisterCommonPushListener(pushListener)
    }

    /**
     * Starts a check, or shows the no-network card when the phone is offline.
     */
    fun detect() {
        // Offline, no request is made: the list holds only the no-network card, and retry stays
        // visible.
        if (!isNetworkConnected()) {
            statusText?.text = null
            retryButton?.visibility = View.VISIBLE
            setItems(
                listOf(
                    StateDetectNoNet(
                        getString(R.string.hh_state_detection_no_net_title),
                        getString(R.string.hh_state_detection_no_net_subtitle)
                    )
                )
            )
            return
        }
        // Loading is set first, so render clears the list and hides retry before any result can
        // arrive.
        viewModel.startLoading()
        viewModel.startDetect()
    }

    private fun render(status: StatusResult?) {
        when (status) {
            StatusResult.Loading -> {
                statusText?.setText(R.string.hh_state_detection_checking)
                retryButton?.visibility = View.GONE
                setItems(emptyList())
            }
            StatusResult.Success -> {
                val data = viewModel.stateDetectData.value
                // An empty or missing message falls back to the default success text.
                statusText?.text = data?.message?.takeIf { it.isNotEmpty() }
                    ?: getString(R.string.hh_state_detection_success)
                retryButton?.visibility = View.GONE
                // Strong cards keep their pushed order, and the order card comes last, only when
                // it has orders. For example, two strong items and a card with three orders give
                // three rows.
                val items = ArrayList<Any>()
                data?.strongInfo?.let { items.addAll(it) }
                viewModel.stateDetectCommonData.value?.cyborgOrderDTO
                    ?.takeIf { !it.orders.isNullOrEmpty() }
                    ?.let { items.add(it) }
                setItems(items)
            }
            // Failure and Timeout change only the text and the retry button, leaving the list
            // untouched.
            StatusResult.Failure -> {
                statusText?.setText(R.string.hh_state_detection_failure)
                retryButton?.visibility = View.VISIBLE
            }
            StatusResult.Timeout -> {
                statusText?.setText(R.string.hh_state_detection_timeout)
                retryButton?.visibility = View.VISIBLE
            }
            // No state yet: nothing changes.
            null -> Unit
        }
    }

    private fun setItems(items: List<Any>) {
        // Whole-list refresh with no diffing, so each call rebinds every row.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    private fun isNetworkConnected(): Boolean {
        // Without a context or a ConnectivityManager, the phone counts as online and the check
        // goes ahead. A missing active network counts as offline.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return true
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }
}
