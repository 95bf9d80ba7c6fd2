/*
 * Feeds a destination-county reply into SFCMatchOrderListViewModel: every outcome dismisses the
 * loading indicator first, a reply with errno 0 posts its info to the model's LiveData, and a
 * transport error, null reply or nonzero errno shows errmsg as a toast.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.LoadingManager
import com.didi.sdk.business.api.ToastHelper
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class GetAndShowDestCountyInfoCallback(private val model: SFCMatchOrderListViewModel) :
    NetRequestCallback<SFCDestCountyResponse> {
    override fun onReceiveError(netTag: String?, netResponse: BaseNetResponse?) {
        LoadingManager.getInstance().dismissLoading()
        ToastHelper.getInstance().showToast(netResponse?.errmsg)
    }

    override fun onReceiveResponse(netTag: String?, netResponse: SFCDestCountyResponse?) {
        LoadingManager.getInstance().dismissLoading()
        if (null != netResponse && 0 == netResponse.errno) {
            val info = netResponse.data?.info
            // A missing data or info still reaches observers, as null; postValue hands the value
            // to the main thread.
            model.getDestCountyLiveData().postValue(info)
        } else {
            ToastHelper.getInstance().showToast(netResponse?.errmsg)
        }
    }
}
