/*
 * Holds the county-region part of a settings payload, parsed with Gson, and moves the chosen
 * counties in and out as JSON in the CountyH5BridgeInfo shape. updateCountyInfoByH5 writes an
 * incoming choice into the nested CountyInfo, and getH5CallbackCountyInfoJson serializes the
 * current choice back out. getSubmitSelectCountyValues yields the choice only while the switch is
 * on.
 */
package com.didi.sdk.business.core.modesettings.model

import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.ktx.getString
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CountyOrder(@SerializedName("setting_items") val settingItems: SettingItems?) : Serializable {
    class SettingItems(@SerializedName("county_region") val countyRegion: CountyRegion?) :
        Serializable

    /**
     * Null or empty input, a parsed null chooseCountyInfo, or a missing settingItems, countyRegion
     * or countyInfo leaves the stored choice unchanged; otherwise the parsed choice replaces it in
     * place.
     */
    fun updateCountyInfoByH5(countyInfoJson: String?) {
        countyInfoJson?.let {
            if (StringUtils.isEmpty(it)) {
                return@let null
            } else {
                return@let it
            }
        }?.let {
            Gson().fromJson(it, CountyH5BridgeInfo::class.java)
        }?.let {
            it.chooseCountyInfo
        }?.let { chooseCountyInfo ->
            val changeCountyInfo = settingItems?.countyRegion?.countyInfo
            changeCountyInfo?.chooseCountyInfo = chooseCountyInfo
        }
    }

    /**
     * A null choice is still wrapped and serialized; an exception during serialization yields an
     * empty string, not null.
     */
    fun getH5CallbackCountyInfoJson(): String? {
        return try {
            val chooseCountyInfo =
                settingItems?.countyRegion?.countyInfo?.chooseCountyInfo // 允许为 null，直接传 null 即可
            Gson().toJson(CountyH5BridgeInfo(chooseCountyInfo))
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Empty unless the region exists, isSwitchOn() is true and a choice is set; serialization
     * errors also give an empty string.
     */
    fun getSubmitSelectCountyValues(): String {
        val countyRegion = settingItems?.countyRegion
        return if (countyRegion == null || !countyRegion.isSwitchOn()) {
            ""
        } else countyRegion.countyInfo?.chooseCountyInfo?.let {
            try {
                Gson().toJson(it)
            } catch (e: Exception) {
                ""
            }
        } ?: ""
    }

    class CountyRegion(
        // 县域接入选择开关按钮对应的文案
        @SerializedName("open_button_desc") val openButtonDesc: String?,
        // 开关按钮对应的推荐标记 icon url
        @SerializedName("open_recommend_icon") val openRecommendIcon: String?,
        @SerializedName("county_info") val countyInfo: CountyInfo?
    ) : Switch(), Serializable {
        /**
         * An empty description falls back to the resource template, whose placeholder takes the
         * market county's countyDesc or an empty string, e.g. "Open %s" with "A" gives "Open A".
         */
        fun getOpenButtonDescResult(): String? {
            return (if (StringUtils.isEmpty(openButtonDesc)) getString(R.string.hh_modesettings_open_button_desc) else openButtonDesc)?.let {
                String.format(
                    it,
                    countyInfo?.chooseCountyInfo?.marketCountyInfo?.countyDesc ?: ""
                )
            }
        }
    }

    class CountyInfo(
        @SerializedName("link") val link: String?,
        // 文本内容（变量用 %s 替代，渲染时替换为变量的值）
        @SerializedName("choose_county_desc") var chooseCountyDesc: String?,
        @SerializedName("choose_county_info") var chooseCountyInfo: ChooseCountyInfo?
    ) : Serializable {
        fun getChooseCountyDescResult(): String? {
            return if (StringUtils.isEmpty(chooseCountyDesc)) {
                getString(R.string.hh_modesettings_selected_county_desc)
            } else {
                chooseCountyDesc
            }?.let {
                // 拼接已选择的县域
                val selectValues = chooseCountyInfo?.getSelectValues()
                // With no county names to join, the result is an empty string rather than a
                // template with an empty placeholder.
                if (StringUtils.isEmpty(selectValues)) null else String.format(it, selectValues)
            } ?: ""
        }
    }

    class ChooseCountyInfo(
        @SerializedName("market_county_info") val marketCountyInfo: CountyModel?,
        // 县域列表，拼接时排除 countyDesc 为空的数据
        @SerializedName("county_region_list") val countyRegionList: ArrayList<CountyModel>?,
    ) : Serializable {
        /**
         * Descs A, empty and B give "A、B"; a null list gives null and an all-empty list an empty
         * string.
         */
        fun getSelectValues(): String? {
            return countyRegionList?.filter {
                !StringUtils.isEmpty(it.countyDesc)
            }?.joinToString("、") { it.countyDesc ?: "" }
        }
    }

    class CountyModel(
        // 县域ID
        @SerializedName("county_id") val countyId: String?,
        // 县域名称
        @SerializedName("county_desc") val countyDesc: String?
    ) : Serializable
}
