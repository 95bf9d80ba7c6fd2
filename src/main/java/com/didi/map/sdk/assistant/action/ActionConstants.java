/*
 * Action name strings for the assistant, grouped into nested holders for search, navigation,
 * reporting and miscellaneous actions. Every value is a lowercase snake_case string, and no value
 * repeats across the four groups, so each string stands for one action. The holders hold only
 * constants and carry no state.
 */
package com.didi.map.sdk.assistant.action;

/**
 * 动作常量
 */

public class ActionConstants {

    /**
     * Three start keys: general suggestion, the exa variant and recommendation.
     */
    public static class SugActions {
        // 搜索
        public static final String sugFuncStart = "sug_func_start";
        public static final String sugExaFuncStart = "sug_exa_func_start";
        public static final String recFuncStart = "rec_func_star";
    }

    /**
     * The largest group covers view and route switching, feature starts, voice, end replacement,
     * traffic and run state. Each field's value is its name in snake_case, apart from
     * poiFuncStart, whose value adds a navi_ prefix.
     */
    public static class NaviActions {
        // 导航
        public static final String naviViewSwitch = "navi_view_switch";
        public static final String naviViewPart = "navi_view_part";
        public static final String naviViewFull = "navi_view_full";
        public static final String naviRouteSwitch = "navi_route_switch";
        public static final String naviModeSwitch = "navi_mode_switch";

        public static final String turnOnVoiceSquare = "turn_on_voice_square";
        public static final String changeRoad = "change_road";

        // 开启功能
        public static final String naviFuncStart = "navi_func_start";
        public static final String etaFuncStart = "eta_func_start";
        public static final String edaFuncStart = "eda_func_start";
        public static final String poiFuncStart = "navi_poi_func_start";
        public static final String refreshRoad = "refresh_road";

        // 播报
        public static final String naviVoiceOn = "navi_voice_on";
        public static final String naviVoiceOff = "navi_voice_off";
        public static final String naviBroadcastChange = "navi_broadcast_change";
        public static final String naviBroadcastNext = "navi_broadcast_next";
        public static final String naviVoiceMax = "navi_voice_max";
        public static final String roadConditionBroadcast = "road_condition_broadcast";

        //末端方案
        public static final String naviEndReplaceSingle = "navi_end_replace_single";
        public static final String naviEndReplaceMultiple = "navi_end_replace_multiple";
        public static final String naviEndReplaceConfirm = "navi_end_replace_confirm";
        public static final String naviEndReplaceIgnore = "navi_end_replace_ignore";
        public static final String naviEndReplaceCancel = "navi_end_replace_cancel";
        public static final String naviEndReplaceNull = "navi_end_replace_null";

        // 路况
        public static final String naviTrafficOn = "navi_traffic_on";
        public static final String naviTrafficOff = "navi_traffic_off";
        /**
         * The traffic report keys for position, type and success sit here, while the exit key with
         * the same traffic_report prefix is kept in ReportActions.
         */
        public static final String trafficReportRequestPosition = "traffic_report_request_position";
        public static final String trafficReportRequestType = "traffic_report_request_type";
        public static final String trafficReportSuccess = "traffic_report_success";

        public static final String naviPositionCorrect = "navi_position_correct";

        // 运行状态
        public static final String naviFuncStop = "navi_func_stop";
    }

    public static class ReportActions {
        public static final String trafficReportExit = "traffic_report_exit";
    }

    /**
     * Keys for map display, device settings, chat, ignore, shutdown and exceptions. ignoreEvent is
     * the only field here whose value, ignore, is a single word that does not follow the field
     * name.
     */
    public static class MiscActions {
        public static final String mapThemeChange = "map_theme_change";
        public static final String mapScaleChange = "map_scale_change";
        public static final String showNaviLine = "show_navi_line";
        public static final String televiChange = "televi_change";
        public static final String volumeChange = "volume_change";
        public static final String brightChange = "bright_change";
        public static final String chatBroadcast = "chat_broadcast";
        public static final String ignoreEvent = "ignore";
        public static final String shutdown = "shutdown";
        public static final String exception = "exception";
        public static final String exceptionNetUnavailable = "exception_net_unavailable";

        // 弹窗
        public static final String popOptConfirm = "pop_opt_confirm";
        public static final String popOptCancel = "pop_opt_cancel";
    }
}
