/*
 * Holds remote configuration key strings for the driver client, adding toggles, alert texts,
 * entrance settings and upload checks on top of the inherited base keys, so one interface type
 * exposes both sets of keys.
 */
package com.peltelin.driver;

/**
 * 司机端配置Key
 */
public interface DriverExtraConfigKeys extends DriverConfigKeys {

    /**
     * Interface fields are implicitly public static final, so each key is a compile-time constant
     * shared by every implementer.
     */
    String FLOAT_VIEW_TOGGLE = "driver_float_view_toggle";

    /**
     * 服务单结束
     */
    String ORDER_SERVING_FINISH = "driver_order_serving_finish";

    String GOING_ENDCHARGE_POLICY = "hh_driver_going_endcharge_policy";

    /**
     * 是否支持恢复行程
     */
    String RECOVERY_TRAVEL = "driver_recovery_travel";

    /**
     * 无权限弹窗提示语
     */
    String NOPERMISSION_ALERT_TEXT = "nopermission_alertText";

    /**
     * H5入口URL
     */
    String H5_ENTRANCE_URL = "h5_entrance_url";


    /**
     * The string value orders its words differently from the constant name, so any lookup must
     * match the value, not the constant name.
     */
    String ENTRY_SAVE_POWER_MODE_TIME = "time_of_entry_save_power_mode";
    String NO_WRITE_SDCARD_PERMISSION_ALERT_TEXT = "no_write_sdcard_permission_alertText";

    /**
     * The value carries an android segment that the neighbouring keys lack, so it cannot be
     * derived from their naming pattern.
     */
    String AUDIO_UPLOAD_SERVICE = "driver_android_audio_upload_service";

    /**
     * Toggle value of microphone alert
     */
    String MICROPHONE_NOPERMISSION_ALERT_TOGGLE = "driver_microphone_nopermission_alertText_toggle";

    /**
     * Entrance activity
     */
    String ENTRANCE_ACTIVITY = "driver_entrance_activity";

    /**
     * 是否检测定位权限
     */
    String CHECK_LOCATION_PERMISSION_TOGGLE = "driver_check_location_permission_toggle";

    /**
     * 是否需要校验上传的请求path
     */
    String UPLOAD_URL_CHECK_TOGGLE = "driver_upload_url_check_toggle";

    /**
     * 需要调起的Activity
     */
    String START_TARGET_ACTIVITY = "driver_start_target_activity";
}
