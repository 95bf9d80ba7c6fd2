package com.didi.sdk.walknavigationline.util

import com.didi.common.map.model.LatLng

class CommonUtil {
    companion object {

        /**
         * Convert the map outer latlng to the common map latlng
         */
        fun convertToCommonLatLng(latLng: com.didi.map.outer.model.LatLng): LatLng {
            return LatLng(latLng.latitude, latLng.longitude)
        }

        /**
         * Convert a list of map outer latlng nodes into a list of common map latlng nodes
         */
        fun convertToCommonLatLngs(latLngs: List<com.didi.map.outer.model.LatLng>): List<LatLng> {
            // The result keeps the input order and length, and an empty input gives an empty list.
            val list = mutableListOf<LatLng>()
            for (lng in latLngs){
                list.add(convertToCommonLatLng(lng))
            }
            return list
        }
    }
}
