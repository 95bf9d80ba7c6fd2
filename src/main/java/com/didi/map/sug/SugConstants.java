/*
 * Declares integer request codes, type values and a bundle key string as interface constants.
 */
package com.didi.map.sug;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface SugConstants {

    String PARAMS_KEY_POI = "params_poi";


    int CODE_LIST_260 = 260;


    int TYPE_SIX = 6;

    int TYPE_TWO = 2;

    @Retention(value = RetentionPolicy.SOURCE)
    @interface SourceRetained {
    }

    int REQUEST_CODE_OTHER = 257;

    int REQUEST_CODE_REVERSE = 258;
    int REQUEST_CODE_TEXT_SEARCH = 258;
    int REQUEST_CODE_CITY = 259;
    /**
     * Evaluates to 2 × 130 = 260, the same value as CODE_LIST_260.
     */
    int REQUEST_CODE_SEARCH = TYPE_TWO * 130;
}
