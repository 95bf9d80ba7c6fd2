/*
 * Groups the report type in an object. UploadPayload is a mutable holder whose seven fields start
 * empty or 0, each with its own setter and getter, so a report can be filled piece by piece and
 * read back.
 */
package com.didiglobal.teemo

/**
 * The network monitor's report: what UploadTask hands to the host's upload callback.
 */
object Teemo {
    class UploadPayload {
        private var appId: String = ""
        private var deviceId: String = ""
        private var osVersion: String = ""
        private var networkType: String = ""
        private var brand: String = ""
        private var model: String = ""
        private var signalLevel: Int = 0

        fun setAppId(value: String) { appId = value }
        fun setDeviceId(value: String) { deviceId = value }
        fun setOsVersion(value: String) { osVersion = value }
        fun setNetworkType(value: String) { networkType = value }
        fun setBrand(value: String) { brand = value }
        fun setModel(value: String) { model = value }
        fun setSignalLevel(value: Int) { signalLevel = value }

        fun getAppId() = appId
        fun getDeviceId() = deviceId
        fun getOsVersion() = osVersion
        fun getNetworkType() = networkType
        fun getBrand() = brand
        fun getModel() = model
        fun getSignalLevel() = signalLevel

        /**
         * Lists all seven fields in declaration order, so an unset field shows as empty text or 0.
         */
        override fun toString(): String =
            "UploadPayload(appId=$appId, deviceId=$deviceId, osVersion=$osVersion, networkType=$networkType, " +
                "brand=$brand, model=$model, signalLevel=$signalLevel)"
    }
}
