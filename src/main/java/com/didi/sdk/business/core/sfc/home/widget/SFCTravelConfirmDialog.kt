/*
 * Shows a bottom-style dialog where the user picks one car from a horizontal list and one seat
 * count from a four-column grid, then reports the choice. The companion show() builds the dialog
 * with any preselected car, seat count and disabled-seat count, attaches the listener and hands it
 * to DialogManager. onCreateView runs initView, bindListeners and bindData in that order. The
 * carItems and seatItems lists are shared by the adapters and the click handlers, and their
 * isSelected flags hold the current choice. The confirm click checks that a choice exists, builds
 * a display string, notifies the listener and dismisses.
 */
package com.didi.sdk.business.core.sfc.home.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.didi.sdk.business.api.TopActivityProvider
import com.didi.sdk.business.api.ToastHelper
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo
import com.didi.sdk.business.view.DialogManager
import com.didi.sdk.foundation.tools.dimenPx
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.appContext
import com.didi.sdk.business.core.sfc.databinding.TravelConfirmDialogBinding
import decoration.GridSpaceItemDecoration
import decoration.LinearSpaceItemDecoration
import com.didi.sdk.tools.widgets.dialog.SimpleBaseDialogFragment
import item.TravelConfirmItems.CarSelectItem
import item.TravelConfirmItems.SeatSelectItem
import me.drakeet.multitype.MultiTypeAdapter
import ok.CarItemViewBinder
import ok.StatusListener
import kotlin.math.min

/**
 * All arguments are optional, and selectCarItem is matched against confirmInfo's cars by id only.
 */
class SFCTravelConfirmDialog(
    private val confirmInfo: ConfirmInfo? = null,
    private val selectCarItem: ConfirmInfo.CarItem? = null,
    private val selectSeatCount: Int? = null,
    private val disableSeatCount: Int? = null
): SimpleBaseDialogFragment() {

    interface ConfirmListener {
        /**
         * The display text is the car name plus a middle dot, followed by the formatted seat text;
         * the car part is empty when the chosen car has no name.
         */
        fun onConfirm(carItem: CarSelectItem?, seatItem: SeatSelectItem, display: String)
    }

    /**
     * The binding is inflated with the application context when the dialog is constructed, and
     * onCreateView returns this same root.
     */
    private val binding = TravelConfirmDialogBinding.inflate(LayoutInflater.from(appContext))
    private var selectConfirmChangedListener: ConfirmListener? = null
    private val carListAdapter = MultiTypeAdapter()
    private val seatListAdapter = MultiTypeAdapter()
    private val carItems = mutableListOf<CarSelectItem>()
    private val seatItems = mutableListOf<SeatSelectItem>()

    private fun bindListeners() {
        binding.bottomLayout.confirmButton.setOnClickListener { onConfirmClick(it) }
    }

    private fun bindData() {
        // A blank or missing title from confirmInfo falls back to the string resource, and the
        // seat title below works the same way.
        binding.titleLayout.titleText.text = if (!TextUtil.isEmpty(confirmInfo?.title)) {
            confirmInfo?.title
        } else {
            com.didi.sdk.tools.utils.ktx.getString(R.string.hh_sfc_travel_confirm_info_title)
        }
        binding.seatTitle.text = if (!TextUtil.isEmpty(confirmInfo?.seatInfo?.title)) {
            confirmInfo?.seatInfo?.title
        } else {
            com.didi.sdk.tools.utils.ktx.getString(R.string.hh_sfc_travel_confirm_info_seat_title)
        }
        binding.bottomLayout.confirmButton.text = com.didi.sdk.tools.utils.ktx.getString(R.string.hh_sfc_btn_confirm)
        // Set when any car's id equals the preselected id. For example, cars a and b with
        // preselected c leave it false, so car a is selected below.
        var hasSelectCar = false
        confirmInfo?.carItems?.forEach {
            val isSelect = TextUtil.isEqual(it.id, selectCarItem?.id)
            hasSelectCar = hasSelectCar || isSelect
            carItems.add(CarSelectItem(it, isSelect))
        }
        // Fall back to the first car when none matches the preselected one
        if(!hasSelectCar) {
            carItems.firstOrNull()?.isSelected = true
        }
        carListAdapter.items = carItems
        carListAdapter.notifyDataSetChanged()
        // With no cars the car list is hidden, and onConfirmClick then lets the confirm go through
        // with a null car.
        binding.carRecyclerView.visibility = if(carItems.isEmpty()) View.GONE else View.VISIBLE

        val maxCount = getMaxSeatCount()
        // The preselected count is turned into a zero-based index and clamped to the last seat.
        // With maxCount 4 and selectSeatCount 6, min(3, 5) is 3, so seat 4 is selected. A null or
        // 0 count also selects the last seat.
        val selectIndex = if(selectSeatCount != null && selectSeatCount >= 1) {
            min(maxCount - 1, selectSeatCount - 1)
        } else {
            maxCount - 1
        }
        // Seat items hold counts 1 through maxCount, so item i has count i + 1.
        for (i in 0..<maxCount) {
            seatItems.add(SeatSelectItem(i + 1, i == selectIndex))
        }
        seatListAdapter.items = seatItems
        seatListAdapter.notifyDataSetChanged()
    }

    private fun onConfirmClick(view: View) {
        val selectCarItem = carItems.find { it.isSelected }
        // Missing a car only matters when cars were offered.
        if(carItems.isNotEmpty() && selectCarItem == null) {
            ToastHelper.getInstance()
                .showToast(R.string.hh_sfc_travel_confirm_info_please_select_car_tip)
            return
        }
        val selectSeatItem = seatItems.find { it.isSelected }
        if(selectSeatItem == null) {
            ToastHelper.getInstance()
                .showToast(R.string.hh_sfc_travel_confirm_info_please_select_seat_tip)
            return
        }
        // The seat count fills the template string resource to make the seat part of the display.
        val seatDisplayText = com.didi.sdk.tools.utils.ktx.getString(
            R.string.hh_sfc_travel_confirm_info_seat_template,
            selectSeatItem?.count
        )
        val carDisplayText = if(TextUtil.isEmpty(selectCarItem?.carItem?.name)) {
            ""
        } else {
            "${selectCarItem?.carItem?.name}\u00b7"
        }
        val display = "$carDisplayText$seatDisplayText"
        // The listener runs before dismiss. With no listener set, the dialog just closes.
        selectConfirmChangedListener?.onConfirm(selectCarItem, selectSeatItem, display)
        dismiss()
    }

    private fun initView() {
        // The back key can cancel the dialog, but a touch outside it cannot.
        setConfig(SimpleBaseDialogFragment.DialogConfig.Builder().apply {
            isCancelable = true
            isCanceledOnTouchOutside = false
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }.build())
        binding.titleLayout.divider.visibility = View.GONE
        binding.carRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.carRecyclerView.addItemDecoration(
            LinearSpaceItemDecoration(0, R.dimen._11_dp.dimenPx))
        binding.carRecyclerView.adapter = carListAdapter
        // A tapped car becomes the only selected one: each item's flag is recomputed by comparing
        // ids, and then the whole list is redrawn.
        carListAdapter.register(CarSelectItem::class.java, CarItemViewBinder {
            carItems.forEach { carItem ->
                carItem.isSelected = carItem.carItem.id == it.carItem.id
            }
            carListAdapter.notifyDataSetChanged()
        })
        // The 4 here must match the span count passed to GridSpaceItemDecoration below.
        binding.seatRecyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.seatRecyclerView.addItemDecoration(
            GridSpaceItemDecoration(
                4,
                R.dimen._11_dp.dimenPx,
                R.dimen._11_dp.dimenPx
            )
        )
        binding.seatRecyclerView.adapter = seatListAdapter
        val maxCount = getMaxSeatCount()
        // The disabled-seat count is clamped to the seat total. For example, 6 with maxCount 4
        // becomes 4.
        val disableSeatCount = min(disableSeatCount ?: 0, maxCount)
        seatListAdapter.register(SeatSelectItem::class.java, StatusListener(disableSeatCount) {
            // A tapped seat becomes the only selected one because each flag is recomputed by
            // comparing counts.
            seatItems.forEach { seatItem ->
                seatItem.isSelected = seatItem.count == it.count
            }
            seatListAdapter.notifyDataSetChanged()
        })
    }

    /**
     * A missing or non-positive count from confirmInfo falls back to 4. For example, a count of 0
     * yields 4, and 3 stays 3.
     */
    fun getMaxSeatCount(): Int {
        val maxSeatCount = confirmInfo?.seatInfo?.count ?: 4
        return if(maxSeatCount >= 1) maxSeatCount else 4
    }

    fun setConfirmListener(listener: ConfirmListener) {
        selectConfirmChangedListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initView registers the item binders before bindData fills the lists and notifies the
        // adapters.
        initView()
        bindListeners()
        bindData()
        return binding.root
    }

    companion object {

        @JvmOverloads
        fun show(
            confirmInfo: ConfirmInfo?,
            selectCarItem: ConfirmInfo.CarItem?,
            selectSeatCount: Int? = null,
            disableSeatCount: Int? = null,
            listener: ConfirmListener
        ) {
            // The safe cast yields null instead of throwing when the top activity is not a
            // FragmentActivity, so a null fragment manager is passed on.
            val activity = TopActivityProvider.getInstance().getTopActivity() as? FragmentActivity
            val dialog = SFCTravelConfirmDialog(confirmInfo, selectCarItem, selectSeatCount, disableSeatCount)
            dialog.setConfirmListener(listener)
            DialogManager.getInstance().showDialog(
                activity?.supportFragmentManager,
                dialog,
                0
            )
        }
    }
}
