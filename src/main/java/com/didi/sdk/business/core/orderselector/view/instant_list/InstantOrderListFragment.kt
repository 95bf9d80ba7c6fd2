package com.didi.sdk.business.core.orderselector.view.instant_list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.ToastHelper
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.view.OrderSelectorViewModelFactory
import uj.TouchEvent

/**
 * The instant order list tab: the orders the driver may grab, each with its grab button; the
 * status line above shows loading, empty, disabled or error states (tap it to refresh), and
 * scrolling to the end loads the next page.
 */
class InstantOrderListFragment : Fragment() {

    private lateinit var viewModel: InstantOrderListViewModel
    private lateinit var statusView: TextView
    private val adapter = OrderAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = OrderSelectorViewModelFactory().createViewModel(OrderTabType.HH_SELECTOR, this)
            ?: InstantOrderListViewModel()
        viewModel.attach(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        statusView = TextView(context)
        val padding = resources.getDimensionPixelSize(R.dimen._40_dp) / 4
        statusView.setPadding(padding, padding, padding, padding)
        statusView.setOnClickListener { viewModel.refresh() }
        root.addView(statusView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        list.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                recordTouch(e)
                return false
            }
        })
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    viewModel.loadMore()
                }
            }
        })
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.orders.observe(viewLifecycleOwner) { adapter.submit(it.orEmpty()) }
        viewModel.pageState.observe(viewLifecycleOwner) { showState(it) }
        viewModel.grabResult.observe(viewLifecycleOwner) { result ->
            if (result.success) {
                ToastHelper.getInstance().showToast(getString(R.string.hh_order_selector_grab_success))
            } else {
                ToastHelper.getInstance().showToast(
                    result.errmsg?.takeIf { it.isNotEmpty() } ?: getString(R.string.hh_order_selector_grab_fail))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onTabSelected()
    }

    private fun recordTouch(e: MotionEvent) {
        if (e.actionMasked == MotionEvent.ACTION_DOWN || e.actionMasked == MotionEvent.ACTION_UP) {
            val touch = viewModel.lastTouch ?: TouchEvent()
            touch.x = e.rawX
            touch.y = e.rawY
            touch.pressure = e.pressure
            if (e.actionMasked == MotionEvent.ACTION_DOWN) touch.downTime = e.eventTime else touch.upTime = e.eventTime
            viewModel.lastTouch = touch
        }
    }

    private fun showState(state: InstantOrderListViewModel.PageState?) {
        val text: CharSequence? = when (state) {
            is InstantOrderListViewModel.PageState.Loading -> getString(R.string.hh_order_selector_loading)
            is InstantOrderListViewModel.PageState.Empty -> getString(R.string.hh_order_selector_empty)
            is InstantOrderListViewModel.PageState.NetError -> getString(R.string.hh_order_selector_net_error)
            is InstantOrderListViewModel.PageState.Disabled ->
                listOfNotNull(state.info.title, state.info.content).joinToString("\n")
            is InstantOrderListViewModel.PageState.Status ->
                listOfNotNull(state.info.title, state.info.content).joinToString("\n")
            else -> null
        }
        statusView.text = text
        statusView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private inner class OrderAdapter : RecyclerView.Adapter<OrderHolder>() {
        private var items: List<BroadOrder> = emptyList()

        fun submit(list: List<BroadOrder>) {
            items = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderHolder {
            val row = LinearLayout(parent.context)
            row.orientation = LinearLayout.HORIZONTAL
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            val text = TextView(parent.context)
            row.addView(text, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            val grab = Button(parent.context)
            grab.setText(R.string.hh_order_selector_grab)
            row.addView(grab, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
            return OrderHolder(row, text, grab)
        }

        override fun onBindViewHolder(holder: OrderHolder, position: Int) {
            val order = items[position]
            holder.text.text = listOfNotNull(order.mTitle, order.mSubtitle,
                order.mStartPoi?.name, order.mEndPoi?.name).joinToString("\n")
            holder.grab.setOnClickListener {
                if (!viewModel.isStriving()) {
                    viewModel.grab(order)
                }
            }
        }

        override fun getItemCount(): Int = items.size
    }

    private class OrderHolder(itemView: View, val text: TextView, val grab: Button) :
        RecyclerView.ViewHolder(itemView)
}
