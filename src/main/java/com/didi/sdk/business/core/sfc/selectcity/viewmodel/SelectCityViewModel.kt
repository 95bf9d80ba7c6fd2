/*
 * Fetches destination cities from SelectCityApi and flattens them into one display list: an
 * optional recommend item, then each group's GroupTitle followed by its ExAddress entries. That
 * list is published through cityList. filterCityListByWord searches sortGroupCityList, so it finds
 * nothing until getCityList has succeeded. showSearchResult tells observers whether a filtered
 * view is shown.
 */
package com.didi.sdk.business.core.sfc.selectcity.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.sfc.selectcity.api.SelectCityApi
import com.didi.sdk.business.core.sfc.selectcity.model.SFCDestCityResponse
import com.didi.sdk.business.core.sfc.selectcity.model.uimodel.ExAddress
import com.didi.sdk.business.core.sfc.selectcity.model.uimodel.GroupTitle
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.BaseViewHolder
import com.didi.sdk.business.core.sfc.util.CityGroupUtil
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.StringUtils

import java.util.TreeMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectCityViewModel : ViewModel() {

    /**
     * Cities grouped by title. TreeMap iterates its keys in ascending order, so group titles come
     * out sorted. It stays null until the first successful response.
     */
    private var sortGroupCityList: TreeMap<String, MutableList<ExAddress>>? = null

    /**
     * Full, unfiltered list. It is cleared and refilled on every response and handed directly to
     * cityList, so observers receive this same instance.
     */
    private val allItemList: MutableList<BaseViewHolder.ItemData> = ArrayList()

    private val _cityList = MutableLiveData<List<BaseViewHolder.ItemData>>()
    val cityList: LiveData<List<BaseViewHolder.ItemData>> = _cityList

    private val _showSearchResult = MutableLiveData<Boolean>()
    val showSearchResult: LiveData<Boolean> = _showSearchResult

    // 获取城市列表
    fun getCityList() {
        viewModelScope.launch {
            SelectCityApi.fetchDestCities(object : NetRequestCallback<SFCDestCityResponse> {
                override fun onReceiveResponse(id: String?, result: SFCDestCityResponse?) {
                    allItemList.clear()
                    // A null result or a nonzero errno shows errmsg and publishes an empty list.
                    if (result == null || result.errno != 0) {
                        ToastHelper2.getInstance().showToast(result?.errmsg)
                        _cityList.value = allItemList
                        return
                    }
                    viewModelScope.launch {
                        // The rebuild runs on Main, so allItemList and LiveData.value are only
                        // touched on the main thread.
                        withContext(Dispatchers.Main) {
                            result.data?.recommend?.let {
                                allItemList.add(it)
                            }
                            // 排序字母分组后的城市列表
                            val cities = result.data?.cities?.addresses
                            sortGroupCityList = CityGroupUtil.groupCities(cities)
                            sortGroupCityList?.forEach {
                                // A null key becomes an empty title.
                                allItemList.add(GroupTitle(it.key ?: ""))
                                it.value.forEach { address ->
                                    allItemList.add(address)
                                }
                            }
                            _cityList.value = allItemList
                        }
                    }
                }

                // A network failure shows the message and publishes an empty list.
                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    ToastHelper2.getInstance().showToast(response?.errmsg)
                    allItemList.clear()
                    _cityList.value = allItemList
                }
            })
        }

    }

    fun filterCityListByWord(input: String) {
        // An empty query restores the full list and leaves search mode.
        if (StringUtils.isEmpty(input)) {
            _cityList.value = allItemList
            _showSearchResult.value = false
            return
        }
        _showSearchResult.value = true
        // 搜索框改变过滤城市列表,结果按字母排序
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                val filterList = ArrayList<BaseViewHolder.ItemData>()
                // mapValues only visits each group, and its result is discarded. Matches are
                // collected in group order, without titles. Matching is case-sensitive: for
                // example, "be" matches an address whose name or pinyin contains "be".
                sortGroupCityList?.mapValues {
                    val cities = it.value
                    cities.forEach { address ->
                        val name = address.name
                        val pinyin = address.address.pinyin
                        if (name.contains(input) || pinyin?.contains(input) == true) {
                            filterList.add(address)
                        }
                    }
                }
                _cityList.value = filterList
            }
        }
    }

}
