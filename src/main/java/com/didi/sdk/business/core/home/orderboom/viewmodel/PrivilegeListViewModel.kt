/*
 * Keeps the privilege list for one boom date and range as observable data. requestPrivilegeList
 * publishes null at once when either argument is empty; otherwise it starts a request through
 * OrderBoomBiz, whose callback publishes the response data on success or null on error. Observers
 * of privilegeData therefore see null for missing input, failed requests and empty responses
 * alike.
 */
package com.didi.sdk.business.core.home.orderboom.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.didi.sdk.business.core.home.api.OrderBoomBiz
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.StringUtils
import kotlinx.coroutines.launch

internal class PrivilegeListViewModel: ViewModel() {

    private val orderBoomBiz = OrderBoomBiz()

    private val _privilegeData = MutableLiveData<PrivilegeListResponse.PrivilegeData?>()
    /**
     * Read-only view for observers; only this class writes through _privilegeData.
     */
    val privilegeData: LiveData<PrivilegeListResponse.PrivilegeData?> = _privilegeData

    /** 获取权益列表 */
    fun requestPrivilegeList(boomDate: String, boomRange: String) {
        if (StringUtils.isEmpty(boomDate) || StringUtils.isEmpty(boomRange)) {
            _privilegeData.value = null
            return
        }

        // The request is started inside viewModelScope, so the launch happens only while this
        // ViewModel is alive.
        viewModelScope.launch {
            orderBoomBiz.requestPrivilegeList(boomDate, boomRange, object : NetRequestCallback<PrivilegeListResponse> {
                override fun onReceiveResponse(id: String?, result: PrivilegeListResponse?) {
                    // LiveData.setValue must run on the main thread, so this callback has to be
                    // delivered there; a null result or missing data also yields null.
                    _privilegeData.value = result?.data
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    _privilegeData.value = null
                }
            })
        }
    }

}
