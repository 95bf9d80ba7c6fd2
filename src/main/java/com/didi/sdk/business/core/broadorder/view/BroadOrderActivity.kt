/*
 * On create, the page stops the monitor for the order in hand and closes at once when there is
 * none. Otherwise it hosts the assign-order card and listens for strive results. Any dispatched
 * result closes the page, whatever its oid.
 */
package com.didi.sdk.business.core.broadorder.view

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.core.broadorder.BroadOrderManager
import com.didi.sdk.business.core.broadorder.R
import com.didi.sdk.business.core.broadorder.databinding.HhBroadorderActivityBoradOrderBinding
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult
import com.didi.sdk.business.core.broadorder.strive.BroadOrderStrive
import com.didi.sdk.business.core.broadorder.track.BroadOrderTechOmegaUtil

/**
 * The grab page: shows the broadcast order in hand (BroadOrderManager's cache) on the assign-order
 * card, and closes when the order ends (won, lost, given up) or when there is no order.
 */
class BroadOrderActivity : FragmentActivity(), BroadOrderStrive.StriveListener {

    private lateinit var binding: HhBroadorderActivityBoradOrderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val order = BroadOrderManager.getInstance().orderCache.order
        // Runs before the null check, so the monitor stops even for a page that closes at once,
        // with a null oid in that case.
        BroadOrderTechOmegaUtil.stopBroadOrderPageMonitor(order?.mOid)
        if (order == null) {
            AppLogger.getInstance().info(TAG, "no order in hand")
            finish()
            return
        }
        // binding stays uninitialized on the early return, so only code after this line may read
        // it.
        binding = HhBroadorderActivityBoradOrderBinding.inflate(layoutInflater)
        binding.broadOrderLayout.id = R.id.broad_order_layout
        setContentView(binding.root)
        // After recreation the fragment manager restores the card itself, and adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.broad_order_layout, BroadAssignOrderFragment())
                .commit()
        }
        BroadOrderManager.getInstance().striveState.addListener(this)
    }

    override fun onStriveResult(result: BroadOrderStriveResult) {
        // dispatch calls listeners on its own thread, so finishing is posted to the UI thread. The
        // check skips a page that is already closing, as after giveUp.
        runOnUiThread {
            if (!isFinishing) {
                finish()
            }
        }
    }

    override fun onDestroy() {
        BroadOrderManager.getInstance().striveState.removeListener(this)
        super.onDestroy()
    }

    companion object {
        private const val TAG = "BroadOrderActivity"
    }
}
