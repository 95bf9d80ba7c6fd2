/*
 * Maps a numeric sensing type to a distance threshold. getLimit supplies the threshold that
 * SensingTypeChecker compares a density-scaled distance against. Also exposes a fixed default of
 * 30 and a maximum of 120, which getLimit itself never uses.
 */
package com.didi.sdk.map.common.base.util;

public class SensingLimits {

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_15 = 15;
    public static final int TYPE_16 = 16;

    /**
     * Read only by getDefaultLimit and getMaxLimit, and not part of the per-type table.
     */
    private static final int LIMIT_30 = 30;
    private static final int LIMIT_120 = 120;

    private static final int LIMIT_75 = 75;
    private static final int LIMIT_74 = 74;
    private static final int LIMIT_73 = 73;
    private static final int LIMIT_70 = 70;
    private static final int LIMIT_65 = 65;
    private static final int LIMIT_60 = 60;
    private static final int LIMIT_68 = 68;
    private static final int LIMIT_95 = 95;
    private static final int LIMIT_95_2 = 95;
    private static final int LIMIT_85 = 85;
    private static final int LIMIT_90 = 90;
    private static final int LIMIT_100 = 100;

    /**
     * Returns a constant 30, whatever the type.
     */
    public static int getDefaultLimit(){
        return LIMIT_30;
    }

    public static int getMaxLimit(){
        return LIMIT_120;
    }

    // Returns 0 for types without a limit.
    public static int getLimit(int type){
        // Every listed type has its own threshold except 4 and 5, which share 95. For example,
        // type 9 gives 73 and type 10 gives 74.
        switch (type){
            case TYPE_1 :
                return LIMIT_85;
            case TYPE_2 :
                return LIMIT_90;
            case TYPE_3 :
                return LIMIT_100;
            case TYPE_4 :
            case TYPE_5 :
                return LIMIT_95;
            case TYPE_6 :
                return LIMIT_75;
            case TYPE_7 :
                return LIMIT_70;
            case TYPE_8 :
                return LIMIT_65;
            case TYPE_9 :
                return LIMIT_73;
            case TYPE_10 :
                return LIMIT_74;
            case TYPE_15:
                return LIMIT_60;
            case TYPE_16:
                return LIMIT_68;
            // Types 11 to 14, and any other value not listed, fall through here. Callers that
            // compare with at most this limit then accept only a distance of exactly 0.
            default:
                break;
        }
        return 0;
    }
}
