/*
 * Buckets cities into letter groups for the picker's index, filling in missing pinyin first. The
 * TreeMap's comparator fixes the group order, and each group's list is sorted once all cities are
 * added.
 */
package com.didi.sdk.business.core.sfc.util

import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.selectcity.model.uimodel.ExAddress
import com.didi.sdk.tools.utils.ktx.toPinYin
import java.util.Locale
import java.util.TreeMap

/**
 * Groups the city picker's cities by the first letter of their pinyin.
 */
object CityGroupUtil {

    /** Group of the cities whose name does not start with a letter. */
    const val OTHER_GROUP = "#"

    /**
     * Keys are "A" to "Z" in order, then "#"; inside a group the cities are sorted by pinyin. A city
     * without pinyin gets the full pinyin of its name (lower case), so it can be found by it.
     */
    @JvmStatic
    fun groupCities(cities: List<Address>?): TreeMap<String, MutableList<ExAddress>> {
        val groups = TreeMap<String, MutableList<ExAddress>>(GROUP_ORDER)
        cities?.forEach { address ->
            if (address.pinyin.isNullOrEmpty()) {
                // This writes into the caller's Address, so the filled pinyin stays on it after
                // grouping. A null conversion leaves it null, and the city lands in "#".
                address.pinyin = address.name.toPinYin(true)?.lowercase(Locale.ROOT)
            }
            groups.getOrPut(groupKey(address.pinyin)) { ArrayList() }.add(ExAddress(address))
        }
        groups.values.forEach { list -> list.sortBy { it.address.pinyin ?: it.name } }
        return groups
    }

    @JvmStatic
    fun groupKey(pinyin: String?): String {
        // Trimmed and upper-cased: " beijing" gives "B", "1abc" gives "#", and null or blank gives
        // "#". A non-ASCII letter such as 'é' upper-cases to 'É', which is outside A..Z, so it
        // also gives "#".
        val first = pinyin?.trim()?.firstOrNull()?.uppercaseChar() ?: return OTHER_GROUP
        return if (first in 'A'..'Z') first.toString() else OTHER_GROUP
    }

    private val GROUP_ORDER = Comparator<String> { a, b ->
        when {
            a == b -> 0
            a == OTHER_GROUP -> 1
            b == OTHER_GROUP -> -1
            else -> a.compareTo(b)
        }
    }
}
