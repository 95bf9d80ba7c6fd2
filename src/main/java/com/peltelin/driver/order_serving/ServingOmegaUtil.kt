/*
 * Reports analytics events from the order-serving and trip-end screens through the TrackApi
 * singleton, with one companion method per event name. Each method builds a parameter map and
 * makes one trackEvent call; a few send the event name alone. Some methods also add a page
 * constant and the business id and car level read from CommonParams. The methods treat a null id
 * in three ways: some leave the key out, some store null, and some store an empty string. Nothing
 * here keeps state between calls, so they can be called in any order.
 */
package com.peltelin.driver.order_serving

import com.didi.sdk.business.api.CommonParams
import com.didi.sdk.business.api.TrackApi
import com.peltelin.driver.util.StringUtils
import kotlin.jvm.JvmStatic

class ServingOmegaUtil {
    companion object {
        /**
         * These strings are sent as the "page" parameter. In this class, track110Click sends
         * PAGE_TYPE_ORDER_SERVING_MORE, while switchTripMask, trackMaskAnswer and
         * trackTripPriceClick send PAGE_TYPE_TRIP_END.
         */
        const val PAGE_TYPE_ORDER_SERVING_BILL = "order_serving_bill"
        const val PAGE_TYPE_ORDER_SERVING = "order_serving" // 接驾页面
        const val PAGE_TYPE_ORDER_SERVING_MORE = "order_serving_more" //接驾页面更多
        const val PAGE_TYPE_TRIP_CANCEL = "trip_cancel"
        const val PAGE_TYPE_TRIP_END = "trip_end" // 行程结束

        /**
         * The five tech_order_cancel methods send the same event name and differ only in the
         * integer "type". A caller selects the cancel type by choosing which method it calls, and
         * no method takes the type as an argument.
         */
        @JvmStatic
        fun trackTechOrderCancelType1(oid: String?) {
            // mapOf keeps a key whose value is null, so a null oid is still sent under "oid"
            // rather than being left out.
            val map = mapOf<String, Any?>(
                "oid" to oid,
                "type" to 1
            )
            TrackApi.getInstance().trackEvent("tech_order_cancel", map)
        }

        /**
         * This is the type 2 variant of tech_order_cancel; the map shape and null handling match
         * type 1.
         */
        @JvmStatic
        fun trackTechOrderCancelType2(oid: String?) {
            val map = mapOf<String, Any?>(
                "oid" to oid,
                "type" to 2
            )
            TrackApi.getInstance().trackEvent("tech_order_cancel", map)
        }

        /**
         * This is the type 3 variant; only the "type" value differs from the other cancel methods.
         */
        @JvmStatic
        fun trackTechOrderCancelType3(oid: String?) {
            val map = mapOf<String, Any?>(
                "oid" to oid,
                "type" to 3
            )
            TrackApi.getInstance().trackEvent("tech_order_cancel", map)
        }

        /**
         * This is the type 4 variant of the same event.
         */
        @JvmStatic
        fun trackTechOrderCancelType4(oid: String?) {
            val map = mapOf<String, Any?>(
                "oid" to oid,
                "type" to 4
            )
            TrackApi.getInstance().trackEvent("tech_order_cancel", map)
        }

        /**
         * This is the type 5 variant, the highest type these methods send.
         */
        @JvmStatic
        fun trackTechOrderCancelType5(oid: String?) {
            val map = mapOf<String, Any?>(
                "oid" to oid,
                "type" to 5
            )
            TrackApi.getInstance().trackEvent("tech_order_cancel", map)
        }

        /**
         * 驾驶安全问询展示
         */
        fun trackSecurityInquiryShow(orderId: String?, questionText: String) {
            // A mutable hashMapOf is used so that a key can be added only when its value exists.
            val map = hashMapOf<String, Any?>()
            // When orderId is null, "order_id" is left out of the map entirely instead of being
            // sent as null. This differs from track110Click, which always stores the key.
            orderId?.let {
                map["order_id"] = orderId
            }
            // questionText is a non-null parameter, so "ask_txt" is always present in this event.
            map["ask_txt"] = questionText
            TrackApi.getInstance().trackEvent("hh_secur_dri_inquiry_sw", map)
        }

        /**
         * 驾驶安全问询回答点击
         */
        fun trackSecurityInquiryAnswer(
            orderId: String?,
            questionText: String?,
            answerText: String
        ) {
            // For example, orderId = null, questionText = "q" and answerText = "a" produce
            // {ask_txt=q, answer_txt=a}, with no order_id key.
            val map = hashMapOf<String, Any?>()
            orderId?.let {
                map["order_id"] = orderId
            }
            questionText?.let {
                map["ask_txt"] = questionText
            }
            map["answer_txt"] = answerText
            TrackApi.getInstance().trackEvent("hh_secur_dri_inquiry_ck", map)
        }

        /**
         * 接驾页-110
         */
        @JvmStatic
        fun track110Click(orderId: String?, travelId: String?) {
            val map = hashMapOf<String, Any?>()
            // The page is fixed to the order-serving "more" constant rather than taken from the
            // caller.
            map["page"] = PAGE_TYPE_ORDER_SERVING_MORE
            // businessId and carLevel are read from the CommonParams singleton at the moment the
            // event fires, so they reflect whatever values it holds at that time.
            map["business_id"] = CommonParams.getInstance().businessId
            // Here a null orderId or travelId is stored as a null value rather than omitted.
            map["order_id"] = orderId
            map["travel_id"] = travelId
            map["carlevel"] = CommonParams.getInstance().carLevel
            TrackApi.getInstance().trackEvent("hh_110_ck", map)
        }

        /**
         * 酒驾确认卡展示
         */
        fun switchDrunkConfirmCard(orderId: String?) {
            // This is the show event for the drunk-confirm card. It shares the order_id-only,
            // omit-when-null map shape with the yes and no click methods below.
            val map = hashMapOf<String, Any?>()
            orderId?.let {
                map["order_id"] = orderId
            }
            TrackApi.getInstance().trackEvent("hh_secur_pas_drunk_confirm_card_sw", map)
        }

        /**
         * 酒驾卡点击
         */
        @JvmStatic
        fun trackDrunkCardClick(orderId: String?) {
            val map = hashMapOf<String, Any?>()
            orderId?.let {
                map["order_id"] = orderId
            }
            TrackApi.getInstance().trackEvent("hh_trip_drunkcard_ck", map)
        }

        /**
         * 酒驾卡展示
         */
        @JvmStatic
        fun trackDrunkCardSwitch(orderId: String?) {
            val map = hashMapOf<String, Any?>()
            orderId?.let {
                map["order_id"] = orderId
            }
            TrackApi.getInstance().trackEvent("hh_trip_drunkcard_sw", map)
        }

        /**
         * 驾驶安全酒驾确认点击
         */
        fun trackSecurityDrunkConfirmYes(orderId: String?) {
            val map = hashMapOf<String, Any?>()
            orderId?.let {
                map["order_id"] = orderId
            }
            TrackApi.getInstance().trackEvent("hh_secur_pas_drunk_confirm_yes_ck", map)
        }

        /**
         * 更多-接乘客单点击
         */
        @JvmStatic
        fun trackMorePickupOrder(page: String, travelId: String?) {
            // page comes from the caller, so this event can be attributed to any screen rather
            // than a fixed constant.
            val map = mapOf<String, Any?>(
                "page" to page,
                "travel_id" to travelId
            )
            TrackApi.getInstance().trackEvent("hh_sfc_more_pickuporder_ck", map)
        }

        /**
         * 乘客酒驾点击
         */
        fun trackDrunkCheck(orderId: String?) {
            val map = hashMapOf<String, Any?>()
            orderId?.let {
                map["order_id"] = orderId
            }
            TrackApi.getInstance().trackEvent("hh_secur_pas_drunk_ck", map)
        }

        /**
         * 驾驶安全酒驾取消点击
         */
        fun trackDrunkConfirmNo(orderId: String?) {
            val map = hashMapOf<String, Any?>()
            orderId?.let {
                map["order_id"] = orderId
            }
            TrackApi.getInstance().trackEvent("hh_secur_pas_drunk_confirm_no_ck", map)
        }

        /**
         * 导航卡片开始点击
         */
        @JvmStatic
        fun trackNavCardStart() {
            // This uses the trackEvent overload without a map, so only the event name is reported.
            TrackApi.getInstance().trackEvent("hh_trip_navcardstart_ck")
        }

        /**
         * 导航卡片关闭
         */
        @JvmStatic
        fun trackNavCardClose() {
            TrackApi.getInstance().trackEvent("hh_trip_navcardclose_ck")
        }

        @JvmStatic
        fun trackSuborderPickup(orderId: String?, travelId: String?, orderStatus: Int) {
            // orderStatus is forwarded as the raw integer, with no mapping or range check.
            val map = mapOf<String, Any?>(
                "order_id" to orderId,
                "travel_id" to travelId,
                "order_status" to orderStatus
            )
            TrackApi.getInstance().trackEvent("hh_sfc_pickup_suborder_ck", map)
        }

        //显示乘客核对码页面
        @JvmStatic
        fun showPassengerVerifyCodePage(orderId: String?) {
            val map = hashMapOf<String, Any?>()
            // Whenever StringUtils.isEmpty reports orderId as empty, an empty string is stored in
            // its place. As a result, "order_id" is always present as a key.
            map["order_id"] = if (StringUtils.isEmpty(orderId)) "" else orderId
            TrackApi.getInstance().trackEvent("hh_pas_verify_code_pg_sw", map)
        }

        /**
         * 行程结束蒙层展示
         */
        @JvmStatic
        fun switchTripMask(orderId: String?) {
            // This is the trip-end mask show event. It carries the same page, business and
            // car-level fields as trackMaskAnswer, so the show and answer events can be matched.
            val map = hashMapOf<String, Any?>()
            map["page"] = PAGE_TYPE_TRIP_END
            map["business_id"] = CommonParams.getInstance().businessId
            map["carlevel"] = CommonParams.getInstance().carLevel
            map["order_id"] = if (StringUtils.isEmpty(orderId)) "" else orderId
            TrackApi.getInstance().trackEvent("hh_tripfinish_mask_sw", map)
        }

        /**
         * 行程结束蒙层回答点击
         */
        @JvmStatic
        fun trackMaskAnswer(
            orderId: String?,
            stateEvaluate: Int,
            answerText: String?,
            questionId: String?,
            answerStage: Int
        ) {
            val map = hashMapOf<String, Any?>()
            map["page"] = PAGE_TYPE_TRIP_END
            map["business_id"] = CommonParams.getInstance().businessId
            map["carlevel"] = CommonParams.getInstance().carLevel
            // The three string fields are normalised the same way: an empty or absent value
            // becomes "". For example, questionId = "" is sent as "" and answerText = "ok" is sent
            // unchanged.
            map["order_id"] = if (StringUtils.isEmpty(orderId)) "" else orderId
            map["answer_txt"] = if (StringUtils.isEmpty(answerText)) "" else answerText
            map["question_id"] = if (StringUtils.isEmpty(questionId)) "" else questionId
            // answerStage is sent as the raw integer supplied by the caller.
            map["answer_stage"] = answerStage
            TrackApi.getInstance().trackEvent("hh_tripfinish_mask_answer_ck", map)
        }

        /**
         * 顺路单-确认加人
         */
        fun switchConfirmPassengerAdd(orderId: String?) {
            // This show event pairs with trackConfirmPassengerAdd below. Both send only order_id
            // and leave it out when it is null.
            val map = hashMapOf<String, Any?>()
            orderId?.let {
                map["order_id"] = orderId
            }
            TrackApi.getInstance().trackEvent("hh_trip_confirm_passadd_sw", map)
        }

        /**
         * This is the click counterpart of switchConfirmPassengerAdd, with an identical map and a
         * different event name.
         */
        fun trackConfirmPassengerAdd(orderId: String?) {
            val map = hashMapOf<String, Any?>()
            orderId?.let {
                map["order_id"] = orderId
            }
            TrackApi.getInstance().trackEvent("hh_trip_confirm_passadd_ck", map)
        }

        /**
         * 行程结束-表情评价卡片点击
         */
        fun trackCommentEmojiCard(emojiId: Int) {
            val map = hashMapOf<String, Any?>()
            // emojiId is the only parameter; no order or page context is attached to this event.
            map["emoji_id"] = emojiId
            TrackApi.getInstance().trackEvent("hh_tripfinish_comtemoji_card_ck", map)
        }

        /**
         * 行程结束-拉黑卡片展示
         */
        @JvmStatic
        fun switchBlackCardFinish(page: String?, orderId: String?) {
            // The four black-card methods build the same four-key map and differ only in event
            // name. Both page and orderId are stored as given, including null.
            val map = hashMapOf<String, Any?>()
            map["page"] = page
            map["business_id"] = CommonParams.getInstance().businessId
            map["order_id"] = orderId
            map["carlevel"] = CommonParams.getInstance().carLevel
            TrackApi.getInstance().trackEvent("hh_tripfinish_blackcard_sw", map)
        }

        /**
         * 行程结束-拉黑卡片取消点击
         */
        @JvmStatic
        fun trackBlackCardCancel(page: String?, orderId: String?) {
            val map = hashMapOf<String, Any?>()
            map["page"] = page
            map["business_id"] = CommonParams.getInstance().businessId
            map["order_id"] = orderId
            map["carlevel"] = CommonParams.getInstance().carLevel
            TrackApi.getInstance().trackEvent("hh_tripfinish_blackcardcancel_ck", map)
        }

        /**
         * 行程结束-拉黑卡片确认点击
         */
        @JvmStatic
        fun trackBlackCardOk(page: String?, orderId: String?) {
            val map = hashMapOf<String, Any?>()
            map["page"] = page
            map["business_id"] = CommonParams.getInstance().businessId
            map["order_id"] = orderId
            map["carlevel"] = CommonParams.getInstance().carLevel
            TrackApi.getInstance().trackEvent("hh_tripfinish_blackcardok_ck", map)
        }

        /**
         * 行程结束-拉黑点击
         */
        @JvmStatic
        fun trackBlackCardClick(page: String?, orderId: String?) {
            val map = hashMapOf<String, Any?>()
            map["page"] = page
            map["business_id"] = CommonParams.getInstance().businessId
            map["order_id"] = orderId
            map["carlevel"] = CommonParams.getInstance().carLevel
            TrackApi.getInstance().trackEvent("hh_tripfinish_black_ck", map)
        }

        @JvmStatic
        fun trackTripFinishOffYet(page: String) {
            val map = hashMapOf<String, Any?>()
            // page is the only field; nothing is read from CommonParams for this event.
            map["page"] = page
            TrackApi.getInstance().trackEvent("hh_tripFinish_offYet_ck", map)
        }

        /**
         * 评价页-详情
         */
        @JvmStatic
        fun trackCommentDetail(btTxt: String?) {
            val map = hashMapOf<String, Any?>()
            // The !! relies on StringUtils.isEmpty treating null as empty. If a null btTxt reached
            // this branch, it would throw a NullPointerException.
            map["bt_txt"] = if (StringUtils.isEmpty(btTxt)) "" else btTxt!!
            TrackApi.getInstance().trackEvent("hh_tripfinish_comt_detail_ck", map)
        }

        /**
         * 评价页-关闭
         */
        @JvmStatic
        fun trackCommentClose() {
            TrackApi.getInstance().trackEvent("hh_tripfinish_comt_close_ck")
        }

        /**
         * 评价页-提交
         */
        @JvmStatic
        fun trackCommentSubmit(btTxt: String?) {
            val map = hashMapOf<String, Any?>()
            // This uses the same bt_txt normalisation as trackCommentDetail, so an empty value is
            // sent as "".
            map["bt_txt"] = if (StringUtils.isEmpty(btTxt)) "" else btTxt!!
            TrackApi.getInstance().trackEvent("hh_tripfinish_comt_submit_ck", map)
        }

        /**
         * 评价页-更多
         */
        @JvmStatic
        fun trackCommentMoreClick(btTxt: String?) {
            val map = hashMapOf<String, Any?>()
            // This is the third comment-page button event sharing the bt_txt shape; only the event
            // name differs.
            map["bt_txt"] = if (StringUtils.isEmpty(btTxt)) "" else btTxt!!
            TrackApi.getInstance().trackEvent("hh_tripfinish_comt_more_ck", map)
        }


        /**
         * 更多-补单
         */
        @JvmStatic
        fun switchOfflineButton(orderId: String?) {
            val map = hashMapOf<String, Any?>()
            // orderId is stored as given, so a null id is sent as a null value.
            map["order_id"] = orderId
            TrackApi.getInstance().trackEvent("hh_more_offline_bt_sw", map)
        }

        /**
         * 更多-补单button
         */
        @JvmStatic
        fun trackMoreOfflineButton() {
            // This is the click counterpart of switchOfflineButton, but unlike it, it carries no
            // order id.
            TrackApi.getInstance().trackEvent("hh_more_offline_bt_ck")
        }

        /**
         * 行程结束-车费
         */
        @JvmStatic
        fun trackTripPriceClick(orderId: String?) {
            val map = hashMapOf<String, Any?>()
            // The page is fixed to trip end, and unlike the black-card events, no business id or
            // car level is added.
            map["page"] = PAGE_TYPE_TRIP_END
            map["order_id"] = orderId
            TrackApi.getInstance().trackEvent("hh_tripfinish_price_ck", map)
        }

        /**
         * 导航卡片展示
         */
        @JvmStatic
        fun trackNavShown() {
            // trackNavShown and trackNavHidden form a show/hide pair that carries no parameters.
            TrackApi.getInstance().trackEvent("hh_trip_navcard_sw")
        }

        /**
         * 导航卡片隐藏
         */
        @JvmStatic
        fun trackNavHidden() {
            // This is the hide counterpart of trackNavShown; like it, it sends only the event
            // name.
            TrackApi.getInstance().trackEvent("hh_trip_navcard_hide")
        }

        /**
         * 行程结束-评价选项状态（1 已选，0 未选）
         */
        @JvmStatic
        fun trackOptionState(optionState: Int) {
            val map = hashMapOf<String, Any?>()
            // The value is passed through unchecked. The comment above documents 1 and 0, but any
            // integer the caller supplies is sent as it is.
            map["option_state"] = optionState
            TrackApi.getInstance().trackEvent("hh_tripfinish_option_state", map)
        }
    }
}
