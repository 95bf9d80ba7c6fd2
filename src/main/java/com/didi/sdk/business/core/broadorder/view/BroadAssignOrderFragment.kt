/*
 * Reads the order in hand from BroadOrderManager's cache once the view exists, and closes the page
 * at once when there is none. Otherwise it binds the card and wires the buttons. Grab stops the
 * countdown, disables itself and asks the manager to strive. Refuse, continue and a countdown that
 * runs out all go through giveUp, which refuses the order and closes the page.
 */
package com.didi.sdk.business.core.broadorder.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.broadorder.BroadOrderManager
import com.didi.sdk.business.core.broadorder.R
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService
import com.didi.sdk.business.core.broadorder.databinding.HhBroadorderFragmentBroadAssignOrderBinding
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.broadorder.track.BroadOrderBizOmegaUtil

/**
 * The assign-order card of the grab page: the order's info, a grab button counting the order's
 * seconds down (an order left to run out is given up), and refuse / continue-listening buttons,
 * which give the order up.
 */
class BroadAssignOrderFragment : Fragment() {

    private var binding: HhBroadorderFragmentBroadAssignOrderBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = HhBroadorderFragmentBroadAssignOrderBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        val order = BroadOrderManager.getInstance().orderCache.order
        if (order == null) {
            activity?.finish()
            return
        }
        val orderType = BroadOrderBusinessService.getInstance().getOrderType(order)
        b.viewBroadOrderCard.bind(order)
        BroadOrderBizOmegaUtil.trackGrabOrderCard(order.mOid.orEmpty(), orderType, null)
        // A count of 0 or below shows only the label and never gives up, so the card then waits
        // for a button.
        b.btnBroadOrderGrab.startCountdown(getString(R.string.hh_broadorder_grab), order.countdownSeconds) {
            giveUp(order)
        }
        b.btnBroadOrderGrab.setOnClickListener {
            // Stopping first keeps the countdown's end from refusing an order that is already
            // being strived. Disabling keeps another tap from sending a second strive.
            b.btnBroadOrderGrab.stopCountdown()
            b.btnBroadOrderGrab.isEnabled = false
            BroadOrderBizOmegaUtil.trackGrabOrderCardConfirm(order.mOid, orderType, null)
            BroadOrderManager.getInstance().strive(order)
        }
        b.btnRefuse.setOnClickListener {
            BroadOrderBizOmegaUtil.trackGrabOrderCardRefuse(order.mOid, orderType, null)
            giveUp(order)
        }
        // Gives the order up like refuse but records no refuse event.
        b.btnContinue.setOnClickListener { giveUp(order) }
    }

    private fun giveUp(order: BroadOrder) {
        // Stops a running countdown so that a refuse or continue tap is not followed by a second
        // giveUp when the count ends.
        binding?.btnBroadOrderGrab?.stopCountdown()
        BroadOrderManager.getInstance().refuse(order)
        activity?.finish()
    }

    override fun onDestroyView() {
        // The timer stops before the binding is dropped, so its end cannot refuse the order after
        // the view is gone.
        binding?.btnBroadOrderGrab?.stopCountdown()
        binding = null
        super.onDestroyView()
    }
}
