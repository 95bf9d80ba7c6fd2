/*
 * Sends the home page request to the dHomePage API with the app's common parameters. Each call
 * sends a new request, and the answer is parsed into HomePageInfo for the callback.
 */
package com.didi.sdk.business.core.home.api

import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.core.home.model.HomePageInfo
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * The home page's request: everything the page shows ([HomePageInfo]) comes in one answer.
 */
class HomePageBiz {

    /**
     * The answer reaches the callback on the main thread. Returns false when the request could not
     * be sent (network layer not set up); the callback is then never called.
     */
    fun requestHomePage(callback: NetRequestCallback<HomePageInfo>): Boolean {
        val request = NetRequest.Builder()
            .setApi(API_HOME_PAGE)
            .addParams(AppConfig.getInstance().getCommonParams())
            .build()
        // execute returns null when nothing was sent, and that null becomes the false result.
        return NetClient.getInstance().execute(request, callback) != null
    }

    companion object {
        /** Below the driver API base url: .../biz-api/v1/driver/dHomePage */
        const val API_HOME_PAGE = "dHomePage"
    }
}
