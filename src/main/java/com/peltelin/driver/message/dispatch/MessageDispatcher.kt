/*
 * Builds a request to the configured base URL and the fixed path, carrying the tab, page number
 * and page size. It hands that request with the caller's callback to the shared network manager,
 * and the result arrives only through that callback.
 */
package com.peltelin.driver.message.dispatch

import android.content.Context
import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.core.msg.api.model.PagerInfo
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * The message centre's data source of the app: one page of a message tab, fetched from the driver
 * API ([PATH], with the common parameters) and handed to the callback as [PagerInfo]. The app's
 * message data (IMsgData.createData, set up in DriverApplicationDelegate) passes its tab type, page
 * number and page size here.
 */
object MessageDispatcher {

    const val PATH = "dGetMsgList/index"

    @JvmStatic
    fun dispatch(context: Context?, tabType: Int, pageNo: Int, pageSize: Int, callback: NetRequestCallback<PagerInfo>?) {
        // Page number and page size are sent as given; nothing here checks their range.
        val request = NetRequest.Builder()
            .url(AppConfig.getInstance().baseUrl)
            .path(PATH)
            .param("tab_type", tabType)
            .param("page_no", pageNo)
            .param("page_size", pageSize)
            .build()
        NetManager.getInstance().send(request, callback)
    }
}
