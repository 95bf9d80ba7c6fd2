/*
 * String constants that serve as shared keys and values, plus one mutable static timeout default.
 * KeyDef is an empty annotation that can mark key parameters. Nothing here holds logic, so the
 * values matter only where other code compares or sends them.
 */
package com.didi.sdk.map.common.base.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AS_FILE {
    /**
     * Source retention means the compiler drops this annotation, so it can mark intent but cannot
     * be read by reflection at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface KeyDef {
    }

    /**
     * It is not final, so any caller can reassign this shared default for the whole process; 8 *
     * 60 evaluates to 480.
     */
    public static long defaultTimeout = 8 * 60;

    public static final String UNKNOWN = "unknown";

    public static final String DESTINATION_CONFIRM_MODE = "destination_confirm_mode";

    public static final String SUG_POI = "sug_poi";

    public static final String REC_POI = "rec_poi";

    public static final String SEARCH_POI = "search_poi";

    public static final String back_to_loc = "back_to_loc";

    public static final String SELECT_FUNCTION = "select_function";

    public static final String change_product = "change_product";

    public static final String url = "change_sub_product";

    public static final String FOLLOW_LOCATION = "follow_location";

    public static final String DRAG_MAP = "drag_map";

    public static final String listener = "change_lang";

    public static final String CHANGE_CITY = "change_city";

    public static final String errResId = "click_poi";

    public static final String mdDecoDeType = "loc_poi_invalid";

    /**
     * The value "default" is the fallback next to the two language tags below.
     */
    public static final String AS_GIF = "default";

    /**
     * "zh-CN" and "en-US" below are BCP 47 style language tags, so keep that exact spelling and
     * case if they are compared as strings.
     */
    public static final String AS_BITMAP = "zh-CN";

    public static final String EN_US = "en-US";

    public static final String ORDER_AFTER_START_POI_CONFIRM = "order_after_start_poi_confirm";

    public static final String preloadWidth = "sug_list_tail";

    public static final String placeHolderResId = "click_card_list_poi";

    public static final String REC_TAB_HEAD = "rec_tab_head";

    public static final String OPERATION_KEY = "operation_key";
}
