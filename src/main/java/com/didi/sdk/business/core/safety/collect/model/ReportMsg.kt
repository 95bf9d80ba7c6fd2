package com.didi.sdk.business.core.safety.collect.model

import com.didi.sdk.business.core.safety.collect.model.type.ToggleStatus

/**
 * One device report of a safety collection: the command's back params, when it was made (seconds),
 * who and what was collected (UserType, CollectType), the devices found, the switch and permission
 * states, and the error when the collection failed.
 */
data class ReportMsg(
    val trans_params: String,
    val ts: Long,
    val user_type: Int,
    val collect_type: Int,
    val access_key_id: String?,
    val device_id: String,
    val wifi_list: List<Device>,
    val bt_list: List<Device>,
    val bt_bonded_list: List<Device>,
    val functional_status: FunctionalStatus,
    val permission_status: PermissionStatus,
    val error_msg: String
) {
    /** A Wi-Fi access point (sig_type 2) or a Bluetooth device (sig_type 1). */
    data class Device(
        val mac: String?,
        val sig_type: Int,
        val level: Int,
        val describe: String
    )

    /** Switch states, ToggleStatus values. */
    data class FunctionalStatus(
        val wifi_toggle: Int,
        val locate_toggle: Int,
        val bt_toggle: Int = ToggleStatus.UNKNOWN
    )

    /** Whether the permission permission_id is held, GrantStatus values. */
    data class PermissionStatus(
        val permission_id: Int,
        val permission_hold: Int
    )
}
