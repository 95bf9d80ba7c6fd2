/*
 * A Gson model of a record-flag message; each field also accepts its alternate key names, and
 * absent keys leave null and 0.
 */
package com.peltelin.driver.app.third.audiorecorder.push.model

import com.google.gson.annotations.SerializedName

/**
 * The record-flag push of an order (DMC type 991004): whether the trip of the order is recorded.
 */
class PushRecordMsg {

    @SerializedName(value = "oid", alternate = ["order_id", "orderId"])
    var orderId: String? = null

    @SerializedName(value = "record_flag", alternate = ["recordFlag"])
    var recordFlag: Int = 0
}
