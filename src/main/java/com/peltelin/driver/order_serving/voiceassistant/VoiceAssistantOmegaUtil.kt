/*
 * Reports a display event for the voice assistant subscription card to the tracking service.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.didi.sdk.business.api.TrackApi

class VoiceAssistantOmegaUtil {

    companion object{

        /**
         * 订阅卡片展示
         */
        @JvmStatic
        fun reportOrderCard(orderId: String?){
            val params = LinkedHashMap<String,Any?>()
            // A null order id leaves params empty, and the event still fires without order_id.
            orderId?.let {
                params["order_id"] = orderId
            }
            TrackApi.getInstance().trackEvent("hh_voice_assistant_card_sw",params)
        }

    }




}
