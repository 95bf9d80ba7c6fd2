/*
 * Holds the common-dialog push as Gson reads it. Each field also accepts the alternate key names
 * listed, and a field missing from the JSON keeps its default: null for the strings, 0 for scene.
 */
package com.peltelin.driver.order_serving.push

import com.google.gson.annotations.SerializedName

/**
 * The common-dialog warning push (DMC type 991008): the order it is about, the scene it is shown
 * in ([CommonDialogShowSceneType]) and the dialog itself as JSON text (an InterceptModel).
 */
class CommonDialogDmcResultMsg {

    @SerializedName(value = "oid", alternate = ["order_id", "orderId"])
    var orderId: String? = null

    @SerializedName(value = "scene", alternate = ["show_scene"])
    var scene: Int = 0

    @SerializedName(value = "json", alternate = ["data", "dialog"])
    var json: String? = null

    override fun toString(): String = "CommonDialogDmcResultMsg(orderId=$orderId, scene=$scene, json=$json)"
}
