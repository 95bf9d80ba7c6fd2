/*
 * Decides whether a distance is within the sensing threshold for a type. It divides the distance
 * by the screen density and compares the result with SensingLimits.getLimit. The sensing-type
 * string selects a branch, but every branch currently applies the same test.
 */
package com.didi.sdk.map.common.base.util;

import android.content.Context;

import com.didi.sdk.util.DisplayUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SensingTypeChecker {


    /**
     * Pass one of these two keys as sensingType; any other string, including null, takes the final
     * branch.
     */
    public static final String SYNC_DEPARTURE_SENSING_TYPE = "sync_departure_sensing_type";

    public static final String DESTINATION_SENSING_TYPE = "destination_sensing_type";

    @Retention(RetentionPolicy.SOURCE)
    public @interface SensingTypeDef{
    }

    /**
     * Returns false for a null context or a negative distance. Otherwise it returns whether
     * distance / density is at most the type's limit. For example, distance 270 at density 3 gives
     * 90, which passes for type 2 (limit 90) but fails for type 1 (limit 85).
     */
    public static boolean isDistanceAllowed(double distance, int type, Context context, @SensingTypeDef String sensingType){
        if(context == null) {
            return false;
        }
        if(distance < 0){
            return false;
        }
        if(SYNC_DEPARTURE_SENSING_TYPE.equals(sensingType)){ // 同步普通感应
            if(distance / DisplayUtil.getDensity(context) <= SensingLimits.getLimit(type)){
                return true;
            }
        } else if(DESTINATION_SENSING_TYPE.equals(sensingType)){  // 终点感应
            if (distance / DisplayUtil.getDensity(context) <= SensingLimits.getLimit(type)){
                return true;
            }
        } else {  // 默认为同步终点感应
            if (distance / DisplayUtil.getDensity(context) <= SensingLimits.getLimit(type)){
                return true;
            }
        }
        return false;
    }

}
