/*
 * Activity whose view model owns the dispatch data. It observes that data into two text views,
 * asks for the detail once on create, shows the passed envelope only on a fresh start, and stops
 * the view model's polling on destroy.
 */
package com.didi.sdk.business.core.dispatch.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.core.dispatch.DispatchViewModel
import com.didi.sdk.business.core.dispatch.R
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.didi.sdk.business.core.dispatch.util.DispatchDialogUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * The screen the driver waits on after arriving at a dispatch's place. It is started with the
 * dispatch id (extra "dispatch_id") and may carry an envelope pop-up as JSON (extra "pop_info"),
 * which is shown once over it. The dispatch detail is polled at the server's interval while the
 * screen lives, and its title and content are shown.
 */
class DispatchWaitActivity : AppCompatActivity() {

    private lateinit var viewModel: DispatchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hh_dispatch_activity_wait)
        val titleView = findViewById<TextView>(R.id.tv_title)
        val contentView = findViewById<TextView>(R.id.tv_content)

        // Scoped to this activity, so DispatchDmcMsgReceiver gets this same instance when it
        // refreshes an open screen.
        viewModel = ViewModelProvider(this)[DispatchViewModel::class.java]
        // Observed before the first request so its answer is not missed; null data clears both
        // texts.
        viewModel.dispatchData.observe(this) { data ->
            titleView?.text = data?.title
            contentView?.text = data?.content
        }

        val dispatchId = intent.getStringExtra(EXTRA_DISPATCH_ID)
        // The view model already exists by this point, so onDestroy still stops it after this
        // early finish.
        if (dispatchId.isNullOrEmpty()) {
            AppLogger.getInstance().info(TAG, "no dispatch id, closing")
            finish()
            return
        }
        viewModel.getOnceDispatchDetailData(dispatchId, null)

        // The extra stays in the intent across recreation, so this check keeps the envelope from
        // being shown a second time.
        if (savedInstanceState == null) {
            intent.getStringExtra(EXTRA_POP_INFO)?.let { json ->
                try {
                    val popInfo = Gson().fromJson(json, DispatchDmcData.PopInfo::class.java)
                    DispatchDialogUtils.showEnvelopeDialog(supportFragmentManager, this, popInfo)
                } catch (e: JsonSyntaxException) {
                    AppLogger.getInstance().info(TAG, "pop_info does not parse: $json")
                }
            }
        }
    }

    override fun onDestroy() {
        // Guards against onCreate having failed before the view model was assigned.
        if (::viewModel.isInitialized) {
            viewModel.stopPollDispatchDetail()
        }
        super.onDestroy()
    }

    companion object {
        private const val TAG = "DispatchWaitActivity"
        const val EXTRA_DISPATCH_ID = "dispatch_id"
        const val EXTRA_POP_INFO = "pop_info"
    }
}
