/*
 * Loads privilege chart data through OrderBoomBiz and exposes it as LiveData, showing a shared
 * loading indicator while the request is in flight. Each call to requestPrivilegeChart shows the
 * indicator, and whichever callback fires dismisses it and posts a value.
 */
package com.didi.sdk.business.core.home.orderboom.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.core.home.api.OrderBoomBiz
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeChartResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.launch

/**
 * 订单爆款viewmodel
 *
 */
class OrderBoomViewModel : ViewModel() {

    private val orderBoomBiz = OrderBoomBiz()

    /**
     * Only this ViewModel writes here; observers get the read-only view below.
     */
    private val _privilegeCharData = MutableLiveData<PrivilegeChartResponse.PrivilegeChartData>()
    val privilegeCharData: LiveData<PrivilegeChartResponse.PrivilegeChartData> = _privilegeCharData

    /**
     * Repeated calls start independent requests, each showing and dismissing the loading
     * indicator.
     */
    fun requestPrivilegeChart() {
        LoadingHelper.getInstance().showLoading()
        viewModelScope.launch {
            orderBoomBiz.requestPrivilegeChart(object : NetRequestCallback<PrivilegeChartResponse> {
                override fun onReceiveResponse(id: String?, result: PrivilegeChartResponse?) {
                    LoadingHelper.getInstance().dismissLoading()
                    // A null result or missing data posts null.
                    _privilegeCharData.setValue(result?.data)
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    LoadingHelper.getInstance().dismissLoading()
                    // Errors also post null, so observers cannot tell a failure from an empty
                    // response.
                    _privilegeCharData.setValue(null)
                }
            })
        }
    }
}
