/*
 * Sends three passport requests through NetClient: an ID card status check, a ticket login and a
 * subsidiary ticket switch. Each method builds a NetRequest inside a TaskRunner.execute block and
 * passes the caller's callback, which may be null, straight to NetClient, so results arrive only
 * through that callback. The first two requests set only a path and turn encryption off.
 * dChangeTicket also sets AppConfig's base URL and leaves the builder's encryption setting
 * unchanged. Location values come from LocationStore at the moment each block runs.
 */
package com.didi.sdk.foundation.passport.api

import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.LocationStore
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.passport.model.ChildCompanyResponse
import com.didi.sdk.foundation.passport.model.LoginResponse
import com.didi.sdk.foundation.passport.model.NCheckIdStatusResponse
import com.didi.sdk.tools.utils.TaskRunner

class LoginRelativeBiz {

    companion object {
        const val ERRNO_JUMP_WEB = 2172
    }

    /*
  * 身份证查询接口
  */
    fun doCheckIdCardStatus(token: String, callback: NetRequestCallback<NCheckIdStatusResponse>?) {
        TaskRunner.execute {
            val builder = NetRequest.Builder()
                    .path("dCheckIdCardStatus/index")
                    .setEncrypt(false)
            builder.addParam("token", token)
            NetClient.getInstance().execute(builder.build(), callback)
        }
    }

    /**
     * 登录接口
     */
    fun doLoginByTicket(ticket: String?, idCardNo: String?, callback: NetRequestCallback<LoginResponse>?) {
        TaskRunner.execute {
            val builder = NetRequest.Builder()
                    .path("dLogin/index")
                    .setEncrypt(false)
            // A null ticket or ID number is sent as an empty string, so both parameters are always
            // present.
            builder.addParam("token", ticket ?: "")
            builder.addParam("id_card_no", idCardNo ?: "")
            builder.addParam("city_id", LocationStore.getInstance().cityId)
            NetClient.getInstance().execute(builder.build(), callback)
        }
    }

    /**
     * 切换子公司票据
     */
    fun dChangeTicket(companyId: String?, productType: Int, callback: NetRequestCallback<ChildCompanyResponse>?) {
        TaskRunner.execute {
            val builder = NetRequest.Builder()
                    .baseUrl(AppConfig.getInstance().baseUrl)
                    .path("dChangeTicket")
            builder.addParam("sub_company_id", companyId ?: "")
            builder.addParam("product_type", productType)
            // The coordinates are read inside the task, so they reflect the location when the task
            // runs, not when the method was called.
            builder.addParam("lat", LocationStore.getInstance().latitude)
            builder.addParam("lng", LocationStore.getInstance().longitude)
            NetClient.getInstance().execute(builder.build(), callback)
        }
    }
}
