/*
 * Shows a list of fee and deduction rows in a RecyclerView and reports taps on them as
 * UniversalMainPayIntent events through a PublishSubject. The configuration setters only store
 * values and do not refresh the list, so a change appears at the next bind; only setItems
 * refreshes the list. Each bind clears the recycled view, may attach a goods card view, then takes
 * one of two paths. If a deduction link exists, the row opens that link. Otherwise a checkable row
 * toggles a channel.
 */
package com.kf.universal.pay.onecar.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kf.universal.pay.biz.model.UniversalViewModel
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent
import com.kf.universal.pay.onecar.view.onecar.ICardView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayDiscountPackageView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayMemberCardView
import com.kf.universal.pay.onecar.view.onecar.UniversalPaySaveCardView
import io.reactivex.subjects.PublishSubject

class UniversalTopAreaAdapter(
    val context: Context,
    private var items: List<UniversalViewModel.TotalFeeItem> = emptyList()
) : RecyclerView.Adapter<UniversalTopAreaAdapter.TopAreaViewHolder>() {

    /**
     * Read when the link is clicked, not when the row is bound, so a later setUseReward changes
     * the next URL sent.
     */
    private var useReward: Int = 1
    private var useTimesCard: Int = 1
    /**
     * When this is null, every onNext call below is skipped through the safe call, so taps emit
     * nothing.
     */
    private var publishSubject: PublishSubject<UniversalMainPayIntent>? = null
    private var showConfirmArrivalStyle: Boolean = false
    private var payGoodsView: ICardView? = null
    /**
     * Chooses which channel's row receives payGoodsView in onBindViewHolder: type 1 matches
     * channel 119, and types 7 and 11 match channel 110.
     */
    private var goodsCardType: Int = 0

    companion object {
        const val SAVE_CARD_TYPE: Int = 1
        const val MEMBER_CARD_TYPE: Int = 7
        const val DISCOUNT_PACKAGE: Int = 11
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopAreaViewHolder {
        return TopAreaViewHolder(LayoutInflater.from(this.context).inflate(R.layout.universal_top_area_item, parent, false))
    }

    fun setItems(items: List<UniversalViewModel.TotalFeeItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setUseTimesCard(useTimesCard: Int) {
        this.useTimesCard = useTimesCard
    }

    fun setPayGoodsView(payGoodsView: ICardView, goodsCardType: Int) {
        this.payGoodsView = payGoodsView
        this.goodsCardType = goodsCardType
    }

    /**
     * Channel 119 clears the times card by sending an empty id, and channel 177 sends
     * RemoveChannelID; any other channel emits nothing.
     */
    private fun removeChannel(itemBean: UniversalViewModel.TotalFeeItem) {
        val channelId = itemBean.channelId
        when (channelId) {
            119 -> {
                publishSubject?.onNext(UniversalMainPayIntent.TimesCardID(""))
            }
            177 -> {
                publishSubject?.onNext(UniversalMainPayIntent.RemoveChannelID(channelId))
            }
        }
    }

    fun setUseReward(useReward: Int) {
        this.useReward = useReward
    }

    fun setShowConfirmArrivalStyle(showConfirmArrivalStyle: Boolean) {
        this.showConfirmArrivalStyle = showConfirmArrivalStyle
    }

    fun setPublishSubject(publishSubject: PublishSubject<UniversalMainPayIntent>?) {
        this.publishSubject = publishSubject
    }

    /**
     * Holders are reused, so the listeners and checkbox state of a row bound earlier must be
     * cleared before the new item is bound.
     */
    fun resetView(topAreaView: UniversalTopAreaView) {
        topAreaView.setOnClickListener(null)
        topAreaView.setCheckboxSelected(false)
        topAreaView.setCheckboxOnClickListener(null)
        topAreaView.reset()
    }

    /**
     * Mirrors removeChannel. Channel 119 sends the item's deductionId, and channel 177 sends
     * AddChannelID. Other channels emit nothing.
     */
    private fun addChannel(itemBean: UniversalViewModel.TotalFeeItem) {
        val channelId = itemBean.channelId
        when (channelId) {
            119 -> {
                publishSubject?.onNext(UniversalMainPayIntent.TimesCardID(itemBean.deductionId))
            }
            177 -> {
                publishSubject?.onNext(UniversalMainPayIntent.AddChannelID(channelId))
            }
        }
    }

    override fun onBindViewHolder(holder: TopAreaViewHolder, position: Int) {
        resetView(holder.topAreaView)
        val itemBean = this.items[position]
        // The as? cast passes null to setCardView when payGoodsView is missing or has a different
        // card type.
        when (this.goodsCardType) {
            SAVE_CARD_TYPE -> {
                if (itemBean.channelId == 119) {
                    holder.topAreaView.setCardView(this.payGoodsView as? UniversalPaySaveCardView)
                }
            }
            MEMBER_CARD_TYPE -> {
                if (itemBean.channelId == 110) {
                    holder.topAreaView.setCardView(this.payGoodsView as? UniversalPayMemberCardView)
                }
            }
            DISCOUNT_PACKAGE -> {
                if (itemBean.channelId == 110) {
                    holder.topAreaView.setCardView(this.payGoodsView as? UniversalPayDiscountPackageView)
                }
            }
        }

        // The link path is used only outside confirm-arrival style. With an empty link, or in that
        // style, the row falls to the checkbox path instead.
        if (!TextUtils.isEmpty(itemBean.deductionLink) && !this.showConfirmArrivalStyle) {
            holder.topAreaView.bind(itemBean, true, this.goodsCardType == SAVE_CARD_TYPE)

            holder.topAreaView.setCheckboxOnClickListener(View.OnClickListener {
                val sb = StringBuilder()
                val deductionLink = itemBean.deductionLink
                // The query is appended with '&', so the link is expected to already contain '?'.
                // For example, link x?a=1 with useReward 1 and useTimesCard 0 gives
                // x?a=1&use_reward=1&use_save_card=0.
                sb.append(deductionLink).append("&use_reward=").append(this@UniversalTopAreaAdapter.useReward).append("&use_save_card=").append(this@UniversalTopAreaAdapter.useTimesCard)
                publishSubject?.onNext(UniversalMainPayIntent.DeductionClick(sb.toString()))
                com.fin.pay.pay.util.OmegaUtils.trackEvent("kf_pay_deduction_ck", mapOf(
                        "deduction_channel" to itemBean.channelId,
                        "deduction_status" to itemBean.deductionStatus,
                        "brand_coupon_id" to itemBean.brandCouponId,
                        "deduction_id" to itemBean.deductionId
                ))
            })
        } else {
            holder.topAreaView.bind(itemBean, false, this.goodsCardType == SAVE_CARD_TYPE)

            // Rows that are not checkable, or rows in confirm-arrival style, keep the listener
            // cleared by resetView and do not respond to checkbox taps.
            if (itemBean.checkable && !this.showConfirmArrivalStyle) {
                holder.topAreaView.setCheckboxSelected(itemBean.preferences == 1)
                // This runs on every bind, so scrolling back to a preferred row or calling
                // setItems sends its add intent again.
                if (itemBean.preferences == 1) {
                    addChannel(itemBean)
                }
                holder.topAreaView.setCheckboxOnClickListener(View.OnClickListener {
                    // The value comes from the item's stored preferences, which this listener does
                    // not change. A row with preferences 1 sends a deselect request, and any other
                    // value sends a select request.
                    val z = itemBean.preferences != 1
                    if (z) {
                        addChannel(itemBean)
                    } else {
                        removeChannel(itemBean)
                    }
                    publishSubject?.onNext(UniversalMainPayIntent.CheckBoxClick(itemBean.channelId, z))

                    com.fin.pay.pay.util.OmegaUtils.trackEvent("kf_pay_deduction_ck", mapOf(
                            "deduction_channel" to itemBean.channelId,
                            "deduction_status" to itemBean.deductionStatus,
                            "brand_coupon_id" to itemBean.brandCouponId,
                            "deduction_id" to itemBean.deductionId,
                            "select_status" to z
                    ))
                })
            }
        }

        // The show event is tracked on every bind, whichever branch ran, so the count includes
        // rebinds.
        com.fin.pay.pay.util.OmegaUtils.trackEvent("kf_pay_deduction_sw", mapOf(
                "deduction_channel" to itemBean.channelId,
                "deduction_status" to itemBean.deductionStatus,
                "brand_coupon_id" to itemBean.brandCouponId,
                "deduction_id" to itemBean.deductionId
        ))
    }

    class TopAreaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! throws when the inflated layout has no top_area_view, so the failure surfaces in
         * onCreateViewHolder.
         */
        val topAreaView: UniversalTopAreaView = itemView.findViewById(R.id.top_area_view)!!
    }
}
