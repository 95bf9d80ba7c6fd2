/*
 * Feeds a business-area reply into SFCMatchOrderListViewModel: the loading indicator is dismissed
 * on every outcome, errno 0 posts the area to the model's LiveData, and any other outcome shows
 * the server's errmsg as a toast.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.LoadingManager
import com.didi.sdk.business.api.ToastHelper
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class GetAndShowBusinessAreaCallback(private val model: SFCMatchOrderListViewModel) :
    NetRequestCallback<SFCBusinessAreaResponse> {
    override fun onReceiveError(netTag: String?, netResponse: BaseNetResponse?) {
        LoadingManager.getInstance().dismissLoading()
        ToastHelper.getInstance().showToast(netResponse?.errmsg)
    }

    override fun onReceiveResponse(netTag: String?, netResponse: SFCBusinessAreaResponse?) {
        LoadingManager.getInstance().dismissLoading()
        if (null != netResponse && 0 == netResponse.errno) {
            val area = netResponse.data?.area
            // Posted even when data or area is null, so observers may receive null; postValue lets
            // this callback run off the main thread.
            model.getBusinessAreaLiveData().postValue(area)
        } else {
            ToastHelper.getInstance().showToast(netResponse?.errmsg)
        }
    }
}
