/*
 * Lists the orders that match one travel and lets the driver cancel that travel. Pages start
 * through launch, which passes the travel id and invite-more flag as extras. onCreate wires the
 * views, observes the view model's chooseOrderPage and cancelInfo, then asks it to load. The
 * cancel button fetches a notice, the notice's dialog confirms the cancel, and a cancel answer
 * closes the page.
 */
package com.didi.sdk.business.core.sfc.chooseorder.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCCancelTravelResponse
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCChooseOrderResponse
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCPreCancelTravelResponse
import com.didi.sdk.business.core.sfc.chooseorder.viewmodel.SFCChooseOrderViewModel

/**
 * The orders that match a published travel (opened after publishing it, from a travel in state 1,
 * or to invite more passengers), and the travel's cancel.
 */
class SFCChooseOrderActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_TRAVEL_ID = "param_sfc_travel_id"
        const val EXTRA_INVITE_MORE = "param_sfc_invite_more"

        @JvmStatic
        fun start(context: Context?, travelId: String) {
            launch(context, travelId, false)
        }

        @JvmStatic
        fun startInviteMoreActivity(context: Context?, travelId: String) {
            launch(context, travelId, true)
        }

        private fun launch(context: Context?, travelId: String, inviteMore: Boolean) {
            // A null context opens nothing.
            context ?: return
            val intent = Intent(context, SFCChooseOrderActivity::class.java)
                .putExtra(EXTRA_TRAVEL_ID, travelId)
                .putExtra(EXTRA_INVITE_MORE, inviteMore)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private lateinit var viewModel: SFCChooseOrderViewModel
    /**
     * A flat list of row texts: each tab's title row followed by one row per order. Both the
     * observer and RowAdapter use it.
     */
    private val rows = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hh_sfc_activity_choose_order)
        // A missing id becomes an empty string, which is still passed to every request.
        val travelId = intent.getStringExtra(EXTRA_TRAVEL_ID) ?: ""
        viewModel = ViewModelProvider(this)[SFCChooseOrderViewModel::class.java]

        val title = ActivityCompat.requireViewById<TextView>(this, R.id.choose_order_title)
        val adapter = RowAdapter()
        ActivityCompat.requireViewById<RecyclerView>(this, R.id.choose_order_list).apply {
            layoutManager = LinearLayoutManager(this@SFCChooseOrderActivity)
            this.adapter = adapter
        }
        ActivityCompat.requireViewById<TextView>(this, R.id.choose_order_cancel).setOnClickListener { viewModel.requestPreCancelInfo(travelId) }

        viewModel.chooseOrderPage.observe(this) { page ->
            title.text = page?.title
            // Rebuilt in full before notifyDataSetChanged, and a tab without a title adds no
            // header row. For example, two titled tabs with 3 and 2 orders give 7 rows.
            rows.clear()
            page?.pages?.forEach { tab ->
                tab.title?.let { rows.add(it) }
                tab.orders?.forEach { rows.add(describe(it)) }
            }
            adapter.notifyDataSetChanged()
        }
        // A cancel answer closes the page. A notice opens a dialog whose OK sends the cancel and
        // whose Cancel only dismisses it. Any other response is ignored.
        viewModel.cancelInfo.observe(this) { info ->
            when (info) {
                is SFCCancelTravelResponse -> finish()
                is SFCPreCancelTravelResponse -> AlertDialog.Builder(this)
                    .setTitle(info.data?.title)
                    .setMessage(info.data?.content)
                    .setPositiveButton(android.R.string.ok) { _, _ -> viewModel.cancelTravel(travelId) }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
                else -> Unit
            }
        }
        // Runs on every onCreate, so a recreated page loads again. It comes after the observers
        // are registered.
        viewModel.loadPage(travelId)
    }

    /**
     * Joins the name, route and departure with two spaces, and the route's two ends with " - ",
     * dropping null and empty parts. For example, name A, from X, no destination and departure
     * 8:00 give "A  X  8:00". With neither end present, the empty route is dropped.
     */
    private fun describe(order: SFCChooseOrderResponse.Order): String =
        listOfNotNull(order.name, listOfNotNull(order.fromName, order.toName).joinToString(" - "), order.departureText)
            .filter { it.isNotEmpty() }
            .joinToString("  ")

    private inner class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.hh_sfc_item_choose_order, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // requireViewById throws if the item layout has no choose_order_item_text.
            ViewCompat.requireViewById<TextView>(holder.itemView, R.id.choose_order_item_text).text = rows[position]
        }

        override fun getItemCount(): Int = rows.size
    }
}
