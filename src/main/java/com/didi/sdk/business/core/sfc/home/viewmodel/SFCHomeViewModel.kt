/*
 * Loads the home index, the travel list and the activity list over the network, merges them into
 * one head list and exposes it as LiveData, together with an error flag and the tab list. A
 * refresh goes getSfcIndex, then handleIndexResponse when the data changed, then
 * refreshOtherHeadList, which fetches travel and acts. Every callback writes its part into the
 * shared headListModel and then calls generalHeadListData to rebuild the whole list. Travel and
 * act requests are skipped while no index data is held. Publishing a travel and checking a
 * travel's status report back through caller-supplied callbacks, toasts and a tracking event.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.carstatus.api.InterceptHelper
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.api.SFCHomeApi
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.SFCPublishTravelResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.business.core.sfc.home.model.TabItem
import com.didi.sdk.business.core.sfc.home.model.uimodel.HeadItem
import com.didi.sdk.business.core.sfc.home.model.uimodel.HeadListModel
import com.didi.sdk.business.core.sfc.home.util.SFCHomeInfoManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.ktx.getString3

import com.google.gson.Gson

import kotlinx.coroutines.launch

class SFCHomeViewModel : ViewModel() {

    /**
     * Holds the index, travel and act data; callbacks write into it and generalHeadListData reads
     * all three parts on every rebuild.
     */
    private val headListModel = HeadListModel()

    private val _headListLiveData = MutableLiveData<List<@JvmSuppressWildcards Any>>()
    val headListLiveData: LiveData<List<Any>> = _headListLiveData

    /**
     * Starts false, so no error view shows before the first index request completes.
     */
    private val _showNetErrorView = MutableLiveData(false)
    val showNetErrorView: LiveData<Boolean> = _showNetErrorView

    /**
     * Set to null when the index request fails, and to the response's tabList on success.
     */
    private val _tabList = MutableLiveData<List<TabItem>?>()
    val tabList: LiveData<List<TabItem>?> = _tabList

    // The names the index, travel and act callbacks use for the same state.
    internal val homeData: HeadListModel get() = headListModel
    internal val showErrorLiveData: MutableLiveData<Boolean> get() = _showNetErrorView
    internal val messageData = MutableLiveData<Any?>()

    /** Rebuilds the head list from the data held, e.g. after the publish form changed. */
    fun notifyHomeDataChanged() = generalHeadListData()


    /**
     * 刷新行程列表
     */
    fun refreshTravelList() {
        getTravelList()
    }

    /**
     * 刷新首页接口
     */
    fun refreshSfcIndex() {
        getSfcIndex()
    }

    /**
     * 刷新行程列表和广告接口(只有在getSfcIndex成功时才能刷新)
     */
    fun refreshOtherHeadList() {
        // Without index data, generalHeadListData returns an empty list anyway, so travel and acts
        // would not be shown even if fetched.
        if (!sfcIndexLoadSucceed()) {
            return
        }
        getTravelList()
        getSfcIndexActs()
    }

    /**
     * 清除缓存重新刷新列表
     */
    fun publishTravelSuccess() {
        // The rebuild runs after clear(), so buildHeadInfo builds the header with
        // SFCHomeInfoManager already cleared.
        SFCHomeInfoManager.clear()
        generalHeadListData()
    }

    /**
     * 首页数据是否加载成功
     */
    fun sfcIndexLoadSucceed() = headListModel.getIndexData() != null

    private fun getSfcIndex() {
        viewModelScope.launch {
            SFCHomeApi.getSfcIndex(object : NetRequestCallback<SFCIndexResponse> {
                override fun onReceiveResponse(id: String?, result: SFCIndexResponse?) {
                    // A null result, a non-zero errno or null data all take the error path, which
                    // drops the held index and the tabs.
                    if (result == null || result.errno != 0 || result.data == null) {
                        onReceiveError(id, result)
                        return
                    }
                    // The held data and the response data are compared as JSON. A held null
                    // serialises to "null" and differs from any real data, so the first success
                    // always applies; an identical response changes nothing and does not refresh
                    // travel or acts.
                    val newJsonString = Gson().toJson(headListModel.getIndexData())
                    val oldJsonString = Gson().toJson(result?.data)
                    if (newJsonString != oldJsonString) {
                        handleIndexResponse(result)
                    }
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    // The list is then rebuilt empty; travel and act data stay in the model but
                    // are not shown until the index loads again.
                    _showNetErrorView.value = true
                    headListModel.setIndexData(null)
                    _tabList.value = null
                    generalHeadListData()
                }

            })
        }
    }

    internal fun handleIndexResponse(result: SFCIndexResponse?) {
        _showNetErrorView.value = false
        // The index is stored before refreshOtherHeadList runs, so its guard passes and travel and
        // acts are fetched.
        headListModel.setIndexData(result?.data)
        _tabList.value = result?.data?.tabList
        generalHeadListData()
        refreshOtherHeadList()
    }

    private fun generalHeadListData() {
        val headListData = arrayListOf<Any>()

        // Items are added in a fixed order: header, an optional service item, one Travel item per
        // travel entry, then Acts only when its list is non-empty.
        val indexData = headListModel.getIndexData()
        if (indexData == null) {
            headListMutableSet(headListData)
            return
        }

        val headModel = SFCHomeInfoManager.buildHeadInfo(indexData)
        headListData.add(HeadItem.Header(headModel))
        indexData.servInfo?.let { servInfo ->
            headListData.add(HeadItem.Serv(servInfo))
        }
        // Null travel data or a null list adds no Travel items.
        headListModel.getTravelData()?.list?.map {
            headListData.add(HeadItem.Travel(it))
        }
        headListModel.getActData()?.let {
            if (!it.list.isNullOrEmpty()) {
                headListData.add(HeadItem.Acts(it.list))
            }
        }

        headListMutableSet(headListData)
    }

    private fun headListMutableSet(headListData: List<Any>) {
        _headListLiveData.value = headListData
    }

    /**
     * 行程列表
     */
    private fun getTravelList() {
        viewModelScope.launch {
            SFCHomeApi.getTravelList(object : NetRequestCallback<SFCTravelResponse> {
                override fun onReceiveResponse(id: String?, result: SFCTravelResponse?) {
                    // There is no errno check here: whatever data the response carries, including
                    // null, is stored and shown.
                    headListModel.setTravelData(result?.data)
                    generalHeadListData()
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    headListModel.setTravelData(null)
                    generalHeadListData()
                }
            })
        }
    }

    /**
     * 广告
     */
    private fun getSfcIndexActs() {
        viewModelScope.launch {
            SFCHomeApi.getSfcIndexActs(object : NetRequestCallback<SFCActResponse> {
                override fun onReceiveResponse(id: String?, result: SFCActResponse?) {
                    // As with travel, the response data is stored without an errno check, and null
                    // hides the Acts item.
                    headListModel.setActData(result?.data)
                    generalHeadListData()
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    headListModel.setActData(null)
                    generalHeadListData()
                }
            })
        }
    }

    /**
     * 发布行程
     * @param params
     * @param block 参数1：是否发布成功 参数2：行程id
     */
    fun publishTravel(params: Map<String, Any?>, block: (success: Boolean, travelId: String) -> Unit) {
        viewModelScope.launch {
            SFCHomeApi.publishTravel(params, object : NetRequestCallback<SFCPublishTravelResponse> {
                override fun onReceiveResponse(id: String?, response: SFCPublishTravelResponse?) {
                    var success = false
                    // Only an errno of exactly 0 counts as success; a null response counts as
                    // failure.
                    if (response?.errno == 0) {
                        success = true
                    }
                    // The second argument is data.message, or "" when the response or its data is
                    // null.
                    block(success, response?.data?.message ?: "")
                    // The toast appears only on failure and only when checkIntercept returns
                    // false; an empty errmsg falls back to the string resource.
                    if (!success && !InterceptHelper.getInstance().checkIntercept(response?.data)) {
                        ToastHelper2.getInstance().showToast(if (!StringUtils.isEmpty(response?.errmsg)) response?.errmsg else getString3(R.string.hh_sfc_home_publish_travel_fail_tip))
                    }
                    // The event is tracked on both paths, after block has run.
                    addTrackEvent(response?.errno)
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    ToastHelper2.getInstance().showToast(response?.errmsg)
                    block(false, "")
                    addTrackEvent(response?.errno)
                }
            })
        }
    }

    fun addTrackEvent(code: Int?) {
        // A null code is sent as -1.
        OmegaTracker.getInstance().trackEvent("hh_tech_sfc_publish_travel_result_ck", mapOf(
                "code" to (code ?: -1)
        ))
    }

    /**
     * 检查行程状态
     *
     * @param travelId
     * @param block 参数1:是否检查成功 参数2:行程状态 参数3:提示信息
     */
    fun checkTravelStatus(travelId: String, block: (success: Boolean, travelStatus: Int?, tip: String?) -> Unit) {
        // The loading indicator is shown before the request and dismissed in both callbacks before
        // block runs.
        LoadingHelper.getInstance().showLoading()
        viewModelScope.launch {
            SFCHomeApi.checkTravelStatus(travelId, object : NetRequestCallback<CheckTravelStatusResponse> {
                override fun onReceiveResponse(id: String?, result: CheckTravelStatusResponse?) {
                    LoadingHelper.getInstance().dismissLoading()
                    // Success needs a non-null result with errno 0; travelStatus can still be null
                    // when success is true.
                    var success = result != null && result.errno == 0
                    var status = result?.data?.travelStatus
                    block(success, status, result?.errmsg)
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    LoadingHelper.getInstance().dismissLoading()
                    block(false, null, response?.errmsg)
                }
            })
        }
    }
}
