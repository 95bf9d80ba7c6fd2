/*
 * Shared constants for the assistant: a fallback hint text, small integer type codes for the float
 * view, and string keys for page names, parameters and the old man and passenger recommendation
 * settings.
 */
package com.didi.map.sdk.assistant;

/**
 * 常量
 */

public class AssistantConstants {

    public static final String assistantHint = "这可真是难为我了，小滴还是更擅长帮你查询地点";

    /**
     * The type codes are the five distinct values 1 to 5, so each one can be told apart when
     * passed as a plain int.
     */
    public static class FloatViewConstants {

        public static final int TYPE_PARAM_CALLER = 1;

        public static final int TYPE_FLOAT_VIEW_TEXT = 2;

        public static final int TYPE_FLOAT_VIEW = 3;

        public static final int TYPE_ONLINE_HAILING = 4;

        public static final int TYPE_CRUISE = 5;

    }

    // Page
    public static final String startRecPage = "start_rec_page";
    public static final String endRecPage = "end_rec_page";

    // Params
    public static final String floatViewText = "float_view_text";
    public static final String floatViewType = "float_view_type";
    public static final String paramCaller = "param_caller";
    /**
     * Unlike the other parameter keys, this value is upper case, so it must be used exactly as
     * written.
     */
    public static final String onlineCarHailingPassenger = "ONLINE_CAR_HAILING_PASSENGER";
    public static final String cruise = "cruise";

    // old man
    public static final String oldManRec = "psnger_old_man_rec";
    public static final String oldManProductId = "psnger_old_man_product_id";
    public static final String oldManProductAcckey = "psnger_old_man_product_acckey";
    public static final String passengerRec = "psnger_rec";
}
