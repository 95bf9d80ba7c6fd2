/*
 * Sends address-page analytics events through the OmegaSDK tracker, each as a fixed event name
 * plus a parameter map. Every helper sits in the companion object, so callers use them statically
 * and no instance state is shared. The click events send an empty map, while the page-switch and
 * setting-item events fill in string or integer values.
 */
package com.sdk.address.util

import com.didichuxing.omega.sdk.init.OmegaSDK
import java.util.HashMap

class CommonAddressTrack {
    companion object{
        val BUSINESS_LINE_KF = "kf"
        val BUSINESS_LINE_WYC = "wyc"

        val FUNCTION_NAME_SAVE_ADDRESS = "save_address"
        val FUNCTION_NAME_COMMUTE_MSG = "commute_msg"

        /**
         * Both flags are sent as the given strings, with no validation or conversion.
         */
        fun trackPageSwitch(is_home:String,is_company:String){
            val paramMap = HashMap<String, Any>()
            paramMap.put("is_home", is_home)
            paramMap.put("is_company", is_company)
            OmegaSDK.trackEvent("kf_address_pg_sw", paramMap)
        }

        fun trackHomeClick(){
            OmegaSDK.trackEvent("kf_address_home_ck", HashMap<String, Any>())
        }
        fun trackCompanyClick(){
            OmegaSDK.trackEvent("kf_address_company_ck", HashMap<String, Any>())
        }
        fun trackSettingItemClick(businessLine:String,functionName:String,result:Int){
            val paramMap = HashMap<String, Any>()
            paramMap.put("business_line", businessLine)
            paramMap.put("function_name", functionName)
            paramMap.put("result", result)
            OmegaSDK.trackEvent("kf_address_setting_item_ck", paramMap)
        }
    }
}
