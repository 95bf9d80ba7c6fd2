/*
 * Shows the order-boom page in one flow: onCreate sets up the list, observes two view models and
 * asks for the chart. Each chart result fills the title and chart text and shows or hides the
 * remind button. It also triggers a privilege request for that boom period, whose result replaces
 * the list's rows. The latest chart is kept in a field so the remind button can build its reminder
 * from it.
 */
package com.didi.sdk.business.core.home.orderboom.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeChartResponse
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.business.core.home.orderboom.util.BoomNoticeManager
import com.didi.sdk.business.core.home.orderboom.viewholder.PrivilegeCommonChildViewHolder
import com.didi.sdk.business.core.home.orderboom.viewmodel.OrderBoomViewModel
import com.didi.sdk.business.core.home.orderboom.viewmodel.PrivilegeListViewModel
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The order-boom page: the boom period's chart, its privileges, and the button that adds the
 * reminder (server notice and calendar event) for it.
 */
class OrderBoomActivity : FragmentActivity() {

    private val adapter = MultiTypeAdapter()

    /**
     * The last chart the observer delivered; null until one arrives or after a null chart is
     * delivered.
     */
    private var chart: PrivilegeChartResponse.PrivilegeChartData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hh_home_activity_order_boom)
        // The layout must hold these ids; a missing one throws here.
        val titleView = findViewById<TextView>(R.id.order_boom_title)!!
        val chartView = findViewById<TextView>(R.id.order_boom_chart)!!
        val listView = findViewById<RecyclerView>(R.id.order_boom_privilege_list)!!
        val remindButton = findViewById<Button>(R.id.order_boom_remind)!!

        adapter.register(
            PrivilegeListResponse.PrivilegeData.PrivilegeChildItem::class.java,
            PrivilegeCommonChildViewHolder { })
        listView.layoutManager = LinearLayoutManager(this)
        listView.adapter = adapter

        val chartModel = ViewModelProvider(this)[OrderBoomViewModel::class.java]
        val listModel = ViewModelProvider(this)[PrivilegeListViewModel::class.java]

        chartModel.privilegeCharData.observe(this) { data ->
            chart = data
            titleView.text = data?.title ?: getString(R.string.hh_home_order_boom_title)
            // Each point becomes a line of label, two spaces and value: ("8-10", 12.0) and
            // ("10-12", 7.5) give "8-10  12" and "10-12  7.5". With no points, the subtitle or an
            // empty-state string shows instead.
            chartView.text = data?.points.orEmpty().joinToString("\n") { "${it.label ?: ""}  ${formatValue(it.value)}" }
                .ifEmpty { data?.subtitle ?: getString(R.string.hh_home_order_boom_empty) }
            // Without a chart there is nothing to remind of, so the button is hidden.
            remindButton.visibility = if (data == null) View.GONE else View.VISIBLE
            // A null chart still triggers a request, with an empty date and range.
            listModel.requestPrivilegeList(data?.boomDate ?: "", data?.boomRange ?: "")
        }
        listModel.privilegeData.observe(this) { data ->
            adapter.items = data?.list.orEmpty()
            adapter.notifyDataSetChanged()
        }
        remindButton.setOnClickListener { BoomNoticeManager.addOrderBoomNotice(noticeInfo(), null) }

        chartModel.requestPrivilegeChart()
    }

    /** The reminder the chart names, or one for its boom period. */
    private fun noticeInfo(): CalendarNoticeInfo? {
        val data = chart ?: return null
        return data.notice ?: CalendarNoticeInfo().apply {
            boomDate = data.boomDate
            boomRange = data.boomRange
            title = data.title
        }
    }

    /**
     * Compares the value with its floor to spot whole numbers, which then print as longs.
     */
    private fun formatValue(value: Double): String =
        if (value == Math.floor(value)) value.toLong().toString() else value.toString()

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // A null context starts nothing.
            val ctx = context ?: return
            val intent = Intent(ctx, OrderBoomActivity::class.java)
            // Starting an activity from a context that is not an activity, such as the
            // application, needs a new task.
            if (ctx !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ctx.startActivity(intent)
        }
    }
}
