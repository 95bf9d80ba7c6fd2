/*
 * Holds the choose-order screen's LiveData and starts its three requests in viewModelScope, so
 * each one is cancelled when the view model is cleared. loadPage fetches the page,
 * requestPreCancelInfo fetches the notice, and cancelTravel sends the cancel. Answers come back
 * through postValue or showError.
 */
package com.didi.sdk.business.core.sfc.chooseorder.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.didi.sdk.business.api.LoadingManager
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.sfc.chooseorder.model.ChooseOrderPage
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCChooseOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import kotlinx.coroutines.launch

/**
 * Data of the choose-order page of a published travel: the pages of matching orders, the
 * pre-cancel notice and the cancel result.
 */
class SFCChooseOrderViewModel : ViewModel() {

    /** True while (or after a failed) load; false after an answer. */
    val loading = MutableLiveData<Boolean>()

    /** Same meaning as loading, posted from the page callback. */
    val loadingState = MutableLiveData<Boolean>()

    val pages = MutableLiveData<List<SFCChooseOrderResponse.Page>?>()

    val chooseOrderPage = MutableLiveData<ChooseOrderPage?>()

    /** The pre-cancel notice (SFCPreCancelTravelResponse) or the cancel result (SFCCancelTravelResponse). */
    val cancelInfo = MutableLiveData<BaseNetResponse?>()

    val errorMessage = MutableLiveData<String?>()

    /**
     * Every failure both posts errorMessage and shows a toast.
     */
    fun showError(msg: String?) {
        errorMessage.postValue(msg)
        ToastHelper2.getInstance().showToast(msg)
    }

    fun loadPage(travelId: String) {
        // Shows the shared loading indicator and sets loadingState with value, so loadPage must be
        // called on the main thread.
        LoadingManager.getInstance().showLoading()
        loadingState.value = true
        viewModelScope.launch { loadSfcChooseOrderPage(travelId) }
    }

    fun requestPreCancelInfo(travelId: String) {
        viewModelScope.launch { preCancelTravelInfo(travelId) }
    }

    fun cancelTravel(travelId: String) {
        // The action receives the launched coroutine's scope, so its work is cancelled together
        // with viewModelScope.
        viewModelScope.launch { PreCancelTravelInfoAction(travelId, this@SFCChooseOrderViewModel).invokeInScope(this) }
    }
}
