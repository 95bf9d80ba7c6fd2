package com.peltelin.driver;

/**
 * Keys for driver remote configuration.
 */
public interface DriverConfigKeys {

    /**
     * Remote switch for the database WAL journal mode.
     */
    String DB_WAL_MODE_TOGGLE = "driver_db_wal_mode_toggle";

    String API_LOG = "api_log";

    String TIME_INTERVAL = "time_interval";

    String IDC_DEGRADE_TOGGLE = "driver_idcDegrade_toggle";

    String DAEMON_TOGGLE = "driver_daemon_toggle";

    String UPDATE_CITY_ID_CONFIG = "driver_update_city_id_config";

    String PREFERENCES_OPTIMIZATION = "driver_preferences_optimization";

    /**
     * Max count of location points uploaded in one request.
     */
    String UPLOAD_LOCATION_MAX_NUMBER = "driver_upload_location_max_number";

    /**
     * Config for the audio play timeout parameters.
     */
    String AUDIO_PLAY_TIMEOUT_PARAM = "DComponet_Audio_play_timeout_param";

    /**
     * The value name uses camelCase, unlike the other snake_case keys, so read it exactly as
     * written.
     */
    String TIME_SPEED_PARAM = "timeSpeedParam";
}
