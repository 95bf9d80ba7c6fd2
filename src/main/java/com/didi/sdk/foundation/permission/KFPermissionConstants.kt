/*
 * Looks up the localized texts for permission and location-setting prompts from the application's
 * string resources and returns them as plain strings. A single lazily created Resources handle is
 * shared by every getter, and each getter reads one fixed string resource per call. Strings come
 * in title and content pairs for a window, dialog or card, grouped by camera, microphone, storage,
 * location permission and location-setting mode. Callers choose which getter fits their prompt.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.AppContextProvider

/**
 * Holds no instance state; every lookup goes through the companion object, so callers never need
 * an instance.
 */
class KFPermissionConstants {
    companion object {
        /**
         * Filled on the first call of any getter, so AppContextProvider must already have its app
         * context by then. Kotlin's default lazy is synchronized, so concurrent first calls build
         * it once; if the initializer throws, nothing is stored and the next access tries again.
         */
        private val res by lazy { AppContextProvider.getInstance().appContext.resources }

        @JvmStatic fun getCameraWindowTitle(): String =
            res.getString(R.string.kf_camera_permission_tips_window_title)

        @JvmStatic fun getCameraWindowContent(): String =
            res.getString(R.string.kf_camera_permission_tips_window_content)

        @JvmStatic fun getCameraDialogTitle(): String =
            res.getString(R.string.kf_camera_permission_tips_dialog_title)

        @JvmStatic fun getCameraDialogContent(): String =
            res.getString(R.string.kf_camera_permission_tips_dialog_content)

        @JvmStatic fun getMicWindowTitle(): String =
            res.getString(R.string.kf_mic_permission_tips_window_title)

        @JvmStatic fun getMicWindowContent(): String =
            res.getString(R.string.kf_mic_permission_tips_window_content)

        @JvmStatic fun getMicDialogTitle(): String =
            res.getString(R.string.kf_mic_permission_tips_dialog_title)

        /**
         * The microphone group has one dialog title but three dialog contents; the caller picks
         * the content that matches its case and pairs it with getMicDialogTitle().
         */
        @JvmStatic fun getMicDialogContentForStartOff(): String =
            res.getString(R.string.kf_mic_permission_tips_dialog_content_for_start_off)

        @JvmStatic fun getMicDialogContentForAutoEndOff(): String =
            res.getString(R.string.kf_mic_permission_tips_dialog_content_for_auto_end_off)

        @JvmStatic fun getMicDialogContentForTrip(): String =
            res.getString(R.string.kf_mic_permission_tips_dialog_content_for_trip_check)

        /**
         * Storage prompts read the resources whose keys use "sdcard", not "storage".
         */
        @JvmStatic fun getStorageWindowTitle(): String =
            res.getString(R.string.kf_sdcard_permission_tips_window_title)

        @JvmStatic fun getStorageWindowContent(): String =
            res.getString(R.string.kf_sdcard_permission_tips_window_content)

        @JvmStatic fun getStorageDialogTitle(): String =
            res.getString(R.string.kf_sdcard_permission_tips_dialog_title)

        @JvmStatic fun getStorageDialogContent(): String =
            res.getString(R.string.kf_sdcard_permission_tips_dialog_content)

        @JvmStatic fun getLocationWindowTitle(): String =
            res.getString(R.string.kf_loc_permission_tips_window_title)

        @JvmStatic fun getLocationWindowContent(): String =
            res.getString(R.string.kf_loc_permission_tips_window_content)

        /**
         * Foreground and background location each have their own card pair, but only the
         * background case also has a dialog pair.
         */
        @JvmStatic fun getForegroundLocationCardTitle(): String =
            res.getString(R.string.kf_loc_foreground_permission_tips_card_title)

        @JvmStatic fun getForegroundLocationCardContent(): String =
            res.getString(R.string.kf_loc_foreground_permission_tips_card_content)

        @JvmStatic fun getBackgroundLocationCardTitle(): String =
            res.getString(R.string.kf_loc_background_permission_tips_card_title)

        @JvmStatic fun getBackgroundLocationCardContent(): String =
            res.getString(R.string.kf_loc_background_permission_tips_card_content)

        @JvmStatic fun getBackgroundLocationDialogTitle(): String =
            res.getString(R.string.kf_loc_background_permission_tips_dialog_title)

        @JvmStatic fun getBackgroundLocationDialogContent(): String =
            res.getString(R.string.kf_loc_background_permission_tips_dialog_content)

        /**
         * Location-setting prompts come in three sets (off, GPS only, network only), each with a
         * card pair and a dialog pair; the caller picks the set that matches the device's current
         * mode.
         */
        @JvmStatic fun getLocationToggleOffCardTitle(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_title_for_off)

        @JvmStatic fun getLocationToggleOffCardContent(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_content_for_off)

        @JvmStatic fun getLocationToggleOffDialogTitle(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_off)

        @JvmStatic fun getLocationToggleOffDialogContent(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_off)

        @JvmStatic fun getLocationToggleGpsOnlyCardTitle(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_title_for_mode_gps_only)

        @JvmStatic fun getLocationToggleGpsOnlyCardContent(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_content_for_mode_gps_only)

        @JvmStatic fun getLocationToggleGpsOnlyDialogTitle(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_gps_only)

        @JvmStatic fun getLocationToggleGpsOnlyDialogContent(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_gps_only)

        @JvmStatic fun getLocationToggleNetOnlyCardTitle(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_title_for_mode_net_only)

        @JvmStatic fun getLocationToggleNetOnlyCardContent(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_content_for_mode_net_only)

        @JvmStatic fun getLocationToggleNetOnlyDialogTitle(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_net_only)

        /**
         * Last getter; any new prompt follows the same pattern of one getter reading one string
         * resource through res.
         */
        @JvmStatic fun getLocationToggleNetOnlyDialogContent(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_net_only)

    }
}
