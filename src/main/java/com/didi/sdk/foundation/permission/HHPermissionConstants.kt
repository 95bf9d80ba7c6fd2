/*
 * Supplies the display text for permission prompts (windows, cards and dialogs) and for
 * location-mode prompts, all read from the app's string resources. A companion object holds two
 * lazily resolved values: the app's Resources and the app name. Each getter looks up one string
 * resource on every call, and a few insert the app name into it. Nothing is initialized until the
 * first getter runs, so the business context must be set up before any of them is called.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.BusinessContext
import com.didi.sdk.business.api.AppEnvironment as BusinessInfo

/**
 * The class has no instance state; every member lives in the companion, so callers never need an
 * instance.
 */
class HHPermissionConstants {

    companion object{
        /**
         * Resolved on the first call to any getter and reused after that, so BusinessContext must
         * already hold an application context by then. The default lazy mode is synchronized, so
         * the initializer runs only once even if several threads make the first call at the same
         * time.
         */
        private val res by lazy { BusinessContext.getInstance().appContext.getResources() }
        /**
         * Read only by the four getters that format with it, and fetched once on the first such
         * call. If the app name changes later, those getters keep returning the first value.
         */
        private val appName by lazy { BusinessInfo.getInstance().getAppName(); }

        @JvmStatic fun getLocWindowTitle(): String = res.getString(R.string.hh_loc_permission_tips_window_title)
        @JvmStatic fun getLocWindowContent(): String =  res.getString(R.string.hh_loc_permission_tips_window_content)
        @JvmStatic fun getMicWindowTitle(): String =  res.getString(R.string.hh_mic_permission_tips_window_title)
        @JvmStatic fun getMicWindowContent(): String =  res.getString(R.string.hh_mic_permission_tips_window_content)
        @JvmStatic fun getSdcardWindowTitle(): String =  res.getString(R.string.hh_sdcard_permission_tips_window_title)
        /**
         * Passing appName as a format argument fills the placeholder in the resource text. Only
         * this getter and those for notification window content, background location card content
         * and background location dialog content take it.
         */
        @JvmStatic fun getSdcardWindowContent(): String =  res.getString(R.string.hh_sdcard_permission_tips_window_content, appName)
        @JvmStatic fun getCameraWindowTitle(): String =  res.getString(R.string.hh_camera_permission_tips_window_title)
        @JvmStatic fun getCameraWindowContent(): String =  res.getString(R.string.hh_camera_permission_tips_window_content)
        @JvmStatic fun getNotificationWindowTitle(): String =  res.getString(R.string.hh_notification_permission_tips_window_title)
        @JvmStatic fun getNotificationWindowContent(): String =  res.getString(R.string.hh_notification_permission_tips_window_content, appName)
        @JvmStatic fun getBluetoothWindowTitle(): String =  res.getString(R.string.hh_bluetooth_permission_tips_window_title)
        @JvmStatic fun getBluetoothWindowContent(): String =  res.getString(R.string.hh_bluetooth_permission_tips_window_content)
        @JvmStatic fun getCalendarWindowTitle(): String =  res.getString(R.string.hh_calendar_permission_tips_window_title)
        @JvmStatic fun getCalendarWindowContent(): String =  res.getString(R.string.hh_calendar_permission_tips_window_content)

        /**
         * Card texts split location into foreground and background variants, while the window
         * texts above have a single location entry.
         */
        @JvmStatic fun getLocForegroundCardTitle(): String =  res.getString(R.string.hh_loc_foreground_permission_tips_card_title)
        @JvmStatic fun getLocForegroundCardContent(): String =  res.getString(R.string.hh_loc_foreground_permission_tips_card_content)
        @JvmStatic fun getLocBackgroundCardTitle(): String =  res.getString(R.string.hh_loc_background_permission_tips_card_title)
        @JvmStatic fun getLocBackgroundCardContent(): String =  res.getString(R.string.hh_loc_background_permission_tips_card_content, appName)
        @JvmStatic fun getLocBackgroundDialogTitle(): String =  res.getString(R.string.hh_loc_background_permission_tips_dialog_title)
        @JvmStatic fun getLocBackgroundDialogContent(): String =  res.getString(R.string.hh_loc_background_permission_tips_dialog_content, appName)
        @JvmStatic fun getMicDialogTitle(): String =  res.getString(R.string.hh_mic_permission_tips_dialog_title)
        /**
         * The three mic dialog contents share the one title from getMicDialogTitle, and the caller
         * picks the content that fits its scenario.
         */
        @JvmStatic fun getMicDialogContentTripCheck(): String =  res.getString(R.string.hh_mic_permission_tips_dialog_content_for_trip_check)
        @JvmStatic fun getMicDialogContentAutoEndOff(): String =  res.getString(R.string.hh_mic_permission_tips_dialog_content_for_auto_end_off)
        @JvmStatic fun getMicDialogContentStartOff(): String =  res.getString(R.string.hh_mic_permission_tips_dialog_content_for_start_off)
        @JvmStatic fun getSdcardDialogTitle(): String =  res.getString(R.string.hh_sdcard_permission_tips_dialog_title)
        @JvmStatic fun getSdcardDialogContent(): String =  res.getString(R.string.hh_sdcard_permission_tips_dialog_content)
        @JvmStatic fun getCameraDialogTitle(): String =  res.getString(R.string.hh_camera_permission_tips_dialog_title)
        @JvmStatic fun getCameraDialogContent(): String =  res.getString(R.string.hh_camera_permission_tips_dialog_content)

        /**
         * Location-mode texts cover three states (GPS only, network only, off), each with a dialog
         * and a card title and content; none of them use appName.
         */
        @JvmStatic fun getLocToggleDialogTitleGpsOnly(): String =  res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_mode_gps_only)
        @JvmStatic fun getLocToggleDialogContentGpsOnly(): String =  res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_mode_gps_only)
        @JvmStatic fun getLocToggleDialogTitleNetOnly(): String =  res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_mode_net_only)
        @JvmStatic fun getLocToggleDialogContentNetOnly(): String =  res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_mode_net_only)
        @JvmStatic fun getLocToggleDialogTitleOff(): String =  res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_off)
        @JvmStatic fun getLocToggleDialogContentOff(): String =  res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_off)
        @JvmStatic fun getLocToggleCardTitleGpsOnly(): String =  res.getString(R.string.hh_loc_toggle_tips_card_title_for_mode_gps_only)
        @JvmStatic fun getLocToggleCardContentGpsOnly(): String =  res.getString(R.string.hh_loc_toggle_tips_card_content_for_mode_gps_only)
        @JvmStatic fun getLocToggleCardTitleNetOnly(): String =  res.getString(R.string.hh_loc_toggle_tips_card_title_for_mode_net_only)
        @JvmStatic fun getLocToggleCardContentNetOnly(): String =  res.getString(R.string.hh_loc_toggle_tips_card_content_for_mode_net_only)
        @JvmStatic fun getLocToggleCardTitleOff(): String =  res.getString(R.string.hh_loc_toggle_tips_card_title_for_off)
        @JvmStatic fun getLocToggleCardContentOff(): String =  res.getString(R.string.hh_loc_toggle_tips_card_content_for_off)
    }
}
