/*
 * Reads the info from its arguments, fills the name and id lines and attaches a layout listener to
 * the card. Its presenter is created with the fragment and follows its lifecycle: started in
 * onStart, stopped in onStop, released in onDestroy.
 */
package com.didi.sdk.business.core.sfc.pre

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.pre.model.SFCTravelBeforeDetailInfo

/**
 * The pre-trip detail of a travel or of a passenger's card. Its card's height is measured once and
 * broadcast so the map area fits above it (TravelBeforeCardLayoutListener).
 */
class SFCTravelBeforeDetailFragment : SFCBaseTravelBeforeDetailFragment() {

    companion object {
        /**
         * Same string as the activity's extra key, but used in the fragment's own arguments
         * bundle.
         */
        const val ARG_INFO = "bundle_data_travel_before_detail"

        @JvmStatic
        fun newInstance(info: SFCTravelBeforeDetailInfo): SFCTravelBeforeDetailFragment =
            SFCTravelBeforeDetailFragment().apply { arguments = Bundle().apply { putSerializable(ARG_INFO, info) } }
    }

    /**
     * Created at construction, so it exists before any lifecycle callback forwards to it.
     */
    private val presenter = SFCTravelBeforeDetailPresenter(this)

    /**
     * A fixed tag instead of the base class's simple name.
     */
    override fun logTag(): String = "SFCTravelBeforeDetailFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.hh_sfc_fragment_travel_before_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments or a value of another type, info is null and both text views show
        // empty text.
        val info = arguments?.getSerializable(ARG_INFO) as? SFCTravelBeforeDetailInfo
        ViewCompat.requireViewById<TextView>(view, R.id.travel_before_name).text = info?.passengerName
        ViewCompat.requireViewById<TextView>(view, R.id.travel_before_info).text =
            listOfNotNull(info?.travelId, info?.oid, info?.cardId).filter { it.isNotEmpty() }.joinToString(" / ")
        val card = ViewCompat.requireViewById<ConstraintLayout>(view, R.id.travel_before_card)
        // A global layout listener runs after layout passes, when the card's size is known; it
        // gets the card, the info and this fragment.
        card.viewTreeObserver.addOnGlobalLayoutListener(TravelBeforeCardLayoutListener(card, info, this))
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        // The presenter stops before the fragment's own onStop, the reverse of the start order.
        presenter.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }
}
