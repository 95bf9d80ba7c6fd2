/*
 * Builds a parameter map for each broadcast-order card, list, push or filter event and hands it to
 * TrackApi.getInstance().trackEvent under a fixed event key. The card methods share one shape:
 * they put order_id and order_type first, then merge the caller's transParams on top. No mutable
 * state is kept, so the methods can be called in any order and from Java as static calls through
 * @JvmStatic. trackStriveResult is the only method gated by a remote switch, and trackAdvantageTag
 * is the only one that stamps a page value.
 */
package com.didi.sdk.business.core.broadorder.track

import com.didi.sdk.business.api.TrackApi
import com.didi.sdk.business.core.broadorder.view.util.BroadOrderResultApollo
import kotlin.jvm.JvmStatic

/**
 * 打点
 */
class BroadOrderBizOmegaUtil {
    /**
     * Holds only constants and stateless functions, so no instance of BroadOrderBizOmegaUtil is
     * ever needed.
     */
    companion object {
        const val PAGE_TYPE_SPEED_BROADORDER = "broadorder_speed"
        const val PAGE_TYPE_GRAB_BROADORDER = "broadorder_grab"

        /**
         * Sent as the "page" value by trackAdvantageTag.
         */
        const val PAGE_TYPE_BROADORDER = "broadorder"

        /**
         * 揽收务取卡片Confirm点击
         * @param oid 订单id
         * *
         * @param orderType 订单类型
         */
        @JvmStatic
        fun trackListeningAccept(oid: String, orderType: Int,transParams:Map<String,Any?>?) {
            // A new HashMap is made on each call, so maps handed to trackEvent are never shared
            // between calls, and null values such as a missing order id are accepted.
            val param = HashMap<String, Any?>()

            param["order_id"] = oid
            param["order_type"] = orderType

            // A null transParams skips the merge. Because putAll runs after the fixed keys, a
            // caller entry with the same key wins: orderType 2 with transParams {"order_type": 5}
            // reports order_type 5.
            transParams?.also{
                param.putAll(transParams)
            }

            // The event key is fixed per method; the payload is the merged map built above.
            TrackApi.getInstance().trackEvent("hh_listening_accept_ck", param)
        }

        /**
         * 揽收务取卡片Refuse点击
         * @param oid 订单id
         * *
         * @param orderType 订单类型
         */
        @JvmStatic
        fun trackListeningRefuse(oid: String, orderType: Int,transParams:Map<String,Any?>?) {

            val param = HashMap<String, Any?>()

            param["order_id"] = oid
            param["order_type"] = orderType

            // The merge runs after the fixed keys here too, so transParams can override order_id
            // or order_type.
            transParams?.also{
                param.putAll(transParams)
            }

            // Same payload as trackListeningAccept; only the event key differs.
            TrackApi.getInstance().trackEvent("hh_listening_refuse_ck", param)
        }

        /**
         * 揽收抢单卡片confirm点击
         * @param orderId 订单id
         * *
         * @param orderType 订单类型
         */
        @JvmStatic
        fun trackGrabOrderCardConfirm(orderId: String?, orderType: Int,transParams:Map<String,Any?>?) {
            val param = HashMap<String, Any?>()

            // orderId is nullable here, unlike the listening methods, so order_id may be stored
            // with a null value.
            param["order_id"] = orderId
            param["order_type"] = orderType

            // A null transParams leaves only the two fixed keys.
            transParams?.also{
                param.putAll(transParams)
            }

            TrackApi.getInstance().trackEvent("hh_grab_order_card_confirm_ck", param)
        }

        /**
         * 揽收抢单卡片refuse点击
         * @param orderId 订单id
         * *
         * @param orderType 订单类型
         */
        @JvmStatic
        fun trackGrabOrderCardRefuse(orderId: String?, orderType: Int,transParams:Map<String,Any?>?) {
            val param = HashMap<String, Any?>()

            // orderId is nullable, so order_id can hold null.
            param["order_id"] = orderId
            param["order_type"] = orderType

            transParams?.also{
                param.putAll(transParams)
            }

            // Same payload shape as trackGrabOrderCardConfirm under its own key.
            TrackApi.getInstance().trackEvent("hh_grab_order_card_refuse_ck", param)
        }

        /**
         * 广播订单
         * @param oids 订单id
         * *
         * @param pushToken pushToken
         * *
         * @param isSerial 是否是连派单
         * *
         * @param isZhipai 是否是指派大单
         * *
         * @param srcType 来源类型
         */
        @JvmStatic
        fun trackBroadcastNewOrder(oids: String?, pushToken: String?, isSerial: Int?, isZhipai: Int?,srcType:Int?) {
            // mapOf gives a read-only map with exactly these five keys, and any of them may be
            // null. oids is passed through as one string, not split into separate ids.
            val param = mapOf("oids" to oids, "push_token" to pushToken, "is_serial" to isSerial, "is_zhipai" to isZhipai,"src_type" to srcType)
            // No transParams are merged, so these five keys are the whole payload.
            TrackApi.getInstance().trackEvent("hh_broadcast_new_order_st", param)
        }

        /**
         * 扫面仓抢单卡片曝光
         * @param orderId 订单id
         * *
         * @param orderType 订单类型
         */
        @JvmStatic
        fun trackSfcGrabOrderCard(orderId: String?, orderType: Int,transParams:Map<String,Any?>?) {
            val param = HashMap<String, Any?>()

            // orderId is nullable, so order_id can hold null in this event.
            param["order_id"] = orderId
            param["order_type"] = orderType

            // Caller keys are merged last and can replace order_id or order_type.
            transParams?.also{
                param.putAll(transParams)
            }

            TrackApi.getInstance().trackEvent("hh_sfc_grab_order_card_sw", param)
        }

        /**
         * 扫面仓抢单卡片refuse点击
         * @param orderId 订单id
         * *
         * @param orderType 订单类型
         */
        @JvmStatic
        fun trackSfcGrabOrderCardRefuse(orderId: String?, orderType: Int,transParams:Map<String,Any?>?) {
            val param = HashMap<String, Any?>()

            param["order_id"] = orderId
            // Same two fixed keys as the other scan-warehouse card methods.
            param["order_type"] = orderType

            transParams?.also{
                param.putAll(transParams)
            }
            // Sent with the same payload shape as trackSfcGrabOrderCard.
            TrackApi.getInstance().trackEvent("hh_sfc_grab_order_card_refuse_ck", param)
        }

        /**
         * 扫面仓抢单卡片confirm点击
         * @param orderId 订单id
         * *
         * @param orderType 订单类型
         */
        @JvmStatic
        fun trackSfcGrabOrderCardConfirm(orderId: String?, orderType: Int,transParams:Map<String,Any?>?) {
            val param = HashMap<String, Any?>()

            param["order_id"] = orderId
            param["order_type"] = orderType

            transParams?.also{
                param.putAll(transParams)
            }
            // Sent with the same payload shape as trackSfcGrabOrderCardRefuse.
            TrackApi.getInstance().trackEvent("hh_sfc_grab_order_card_confirm_ck", param)
        }

        /**
         * 抢单亮相卡片曝光
         * @param oid 订单id
         * *
         * @param orderType 订单类型
         */
        @JvmStatic
        fun trackGrabOrderCard(oid: String, orderType: Int,transParams:Map<String,Any?>?) {
            val param = HashMap<String, Any?>()

            param["order_id"] = oid
            // orderType is stored as an Int, as in every card method here.
            param["order_type"] = orderType

            transParams?.also{
                param.putAll(transParams)
            }
            // The payload is order_id and order_type, plus any transParams entries.
            TrackApi.getInstance().trackEvent("hh_grab_order_card_sw", param)
        }

        /**
         * 揽收务取卡片曝光
         * @param oid 订单id
         * *
         * @param orderType 订单类型
         */
        @JvmStatic
        fun trackListeningOrderInCard(oid: String, orderType: Int,transParams:Map<String,Any?>?) {
            val param = HashMap<String, Any?>()

            param["order_id"] = oid
            param["order_type"] = orderType

            transParams?.also{
                param.putAll(transParams)
            }
            // The payload is order_id and order_type, plus any transParams entries.
            TrackApi.getInstance().trackEvent("hh_listening_orderincard_sw", param)
        }

        /**
         * 订单池拉单情况上报
         * @param oid 订单id
         * *
         * @param pushToken 推送token
         */
        @JvmStatic
        fun trackPullOrder(oid: String?, pushToken: String?) {
            // The id goes under "oid", not "order_id" as in the card events, so readers of this
            // event must use that key.
            val param = mapOf("oid" to oid, "push_token" to pushToken)
            TrackApi.getInstance().trackEvent("hh_pull_order_en", param)
        }

        /**
         * 订单被过滤上报
         *
         * @param oids       被过滤的订单id
         * @param pushToken  pushToken
         * @param filterReason 过滤订单原因
         */
        @JvmStatic
        fun trackOrderFiltered(oids: String?, pushToken: String?, filterReason: Int) {
            // filterReason is a single Int stored under the key "filter_keys"; one call reports
            // one reason for the whole oids string.
            val param = mapOf("oids" to oids, "push_token" to pushToken, "filter_keys" to filterReason)
            TrackApi.getInstance().trackEvent("hh_order_filtered_en", param)
        }

        /**
         * 揽务列表每一项的运力价
         * @param orderId 订单id
         * *
         * @param txtList   运力文案
         */
        @JvmStatic
        fun trackListeningPriceTrend(orderId: String?, txtList: String?) {
            val param = HashMap<String, Any?>()

            param["order_id"] = orderId
            param["txt_list"] = txtList
            // The same txtList string is written under both txt_list and order_tag, so both fields
            // carry identical values.
            param["order_tag"] = txtList
            TrackApi.getInstance().trackEvent("hh_listening_price_trend_sw", param)
        }

        /**
         * 揽务列表订单权益曝光
         * @param orderId 订单id
         * *
         * @param txtList   订单标签
         */
        @JvmStatic
        fun trackListeningOrderRights(orderId: String?, txtList: String?) {
            val param = HashMap<String, Any?>()

            param["order_id"] = orderId
            // Only order_tag carries txtList here; no txt_list key is sent.
            param["order_tag"] = txtList
            TrackApi.getInstance().trackEvent("hh_listening_order_rights_sw", param)
        }

        /**
         * 推送订单抢单结果曝光
         */
        @JvmStatic
        fun trackStriveResult(resultType:Int,version:Int){

            // When BroadOrderResultApollo.allowTrack() is false, nothing is reported and the call
            // returns without building params.
            if (!BroadOrderResultApollo.allowTrack()) {
                return
            }

            val param = HashMap<String, Any?>()

            // resultType and version go into the payload as given, with no checking of their
            // ranges.
            param["result"] = resultType
            param["version"] = version

            TrackApi.getInstance().trackEvent("hh_broadcast_new_order_strive_result_st",param)
        }

        /**
         * 拉单为我推荐标签曝光
         *
         * @param orderId             订单ID
         * @param orderType           订单类型
         * @param tagTxt           标签文字内容
         */
        @JvmStatic
        fun trackAdvantageTag(orderId: String?, orderType: Int, tagTxt:String?) {
            val param = HashMap<String, Any?>()

            // page is always PAGE_TYPE_BROADORDER, and no transParams are merged, so these four
            // keys are the whole payload.
            param["page"] = PAGE_TYPE_BROADORDER
            param["order_id"] = orderId
            param["order_type"] = orderType
            param["tag_txt"] = tagTxt

            TrackApi.getInstance().trackEvent("hh_advantage_tag_sw", param)
        }


    }





}
