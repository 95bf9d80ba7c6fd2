package uj

import com.google.gson.annotations.SerializedName

/**
 * The touch that started an order-selector request or grab, reported with it for the server's
 * security checks. touchType: 1 pull to refresh, 2 other refresh, 3 sort change.
 */
class TouchEvent(
    @SerializedName("touch_type")
    var touchType: Int = 0,
    @SerializedName("x")
    var x: Float = 0f,
    @SerializedName("y")
    var y: Float = 0f,
    @SerializedName("pressure")
    var pressure: Float = 0f,
    @SerializedName("down_time")
    var downTime: Long = 0L,
    @SerializedName("up_time")
    var upTime: Long = 0L
) {
    /** The request parameters this touch adds. */
    fun toParams(): Map<String, Any> = mapOf(
        "touch_type" to touchType,
        "touch_x" to x,
        "touch_y" to y,
        "touch_pressure" to pressure,
        "touch_down_time" to downTime,
        "touch_up_time" to upTime
    )
}
