/*
 * Holds one route guidance instruction: its distance, text, road, toll and direction labels,
 * linked road pieces, lanes, path and via points, and an attached car info. The string constants
 * name maneuver and route-point labels in Chinese. setTollType keeps tollType and its label
 * tollText in step. equals compares a chosen set of number and text fields, then the nextLinks and
 * turnLinks lists element by element.
 */
package com.didi.hawiinav.model.appctx;

import com.didi.hawiinav.core.model.car.PathPoint;
import com.didi.hawiinav.core.model.car.SegmentRange;
import com.didi.hawiinav.core.model.car.ViaPoint;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;

public class MapGuide extends GuideBase {

    /**
     * 偏左转
     */
    public static final String SLIGHT_LEFT = "偏左转";
    /**
     * 左转
     */
    public static final String LEFT_TURN = "左转";
    /**
     * 向左前方行驶
     */
    public static final String DRIVE_LEFT_FRONT = "向左前方行驶";
    /**
     * 向左后方行驶
     */
    public static final String DRIVE_LEFT_BACK = "向左后方行驶";
    /**
     * 左转调头
     */
    public static final String LEFT_U_TURN = "左转调头";
    /**
     * 左后转
     */
    public static final String LEFT_BACK_TURN = "左后转";
    /**
     * 靠左
     */
    public static final String KEEP_LEFT = "靠左";
    /**
     * 偏右转
     */
    public static final String SLIGHT_RIGHT = "偏右转";
    /**
     * 右转
     */
    public static final String RIGHT_TURN = "右转";
    /**
     * 向右前方行驶
     */
    public static final String DRIVE_RIGHT_FRONT = "向右前方行驶";
    /**
     * 向右后方行驶
     */
    public static final String DRIVE_RIGHT_BACK = "向右后方行驶";
    /**
     * 右后转
     */
    public static final String RIGHT_BACK_TURN = "右后转";
    /**
     * 靠右
     */
    public static final String KEEP_RIGHT = "靠右";
    /**
     * 直行
     */
    public static final String STRAIGHT = "直行";
    /**
     * 进入主路
     */
    public static final String ENTER_MAIN_ROAD = "进入主路";
    /**
     * 进入辅路
     */
    public static final String ENTER_SIDE_ROAD = "进入辅路";
    /**
     * 出主路
     */
    public static final String EXIT_MAIN_ROAD = "出主路";
    /**
     * 进入环岛
     */
    public static final String ENTER_ROUNDABOUT = "进入环岛";
    /**
     * 出环岛
     */
    public static final String EXIT_ROUNDABOUT = "出环岛";
    /**
     * 进入左岔路
     */
    public static final String ENTER_LEFT_FORK = "进入左岔路";
    /**
     * 进入中间岔路
     */
    public static final String ENTER_MIDDLE_FORK = "进入中间岔路";
    /**
     * 进入右岔路
     */
    public static final String ENTER_RIGHT_FORK = "进入右岔路";
    /**
     * 起点
     */
    public static final String START_POINT = "起点";
    /**
     * 途经点
     */
    public static final String VIA_POINT = "途经点";
    /**
     * 终点
     */
    public static final String END_POINT = "终点";

    public static final int CODE_NONE = 0;
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;

    public int distance;
    public String guideText;
    public int roadType;
    public String roadName;

    /**
     * Kept in step with tollText by setTollType; writing this field directly leaves tollText
     * unchanged.
     */
    public int tollType = 0;

    /**
     * Defaults to an empty string, as do directionText, sourceText, iconText and extraText, which
     * equals compares with String.equals.
     */
    public String tollText = "";

    public String directionText = "";

    public boolean isEnabled = false;

    public String sourceText = "";

    public String iconText = "";

    public String extraText = "";

    public ArrayList<GuideLink> subLinks;

    public ArrayList<GuideLink> nextLinks;
    public ArrayList<GuideLink> turnLinks;

    public int laneCount;
    public ArrayList<SegmentRange> laneRanges;
    public ArrayList<SegmentRange> arrowRanges;

    public ArrayList<PathPoint> pathPoints;
    public ArrayList<ViaPoint> viaPoints;


    /**
     * Stores the code and derives the label: 1 gives the whole-route toll text, 2 the part-route
     * toll text, and any other value clears tollText. For example, setTollType(5) stores 5 but
     * leaves tollText empty.
     */
    public void setTollType(int type) {
        this.tollType = type;

        if (type == 1) {
            tollText = "全路段收费";
        }else if (type == 2) {
            tollText = "部分路段收费";
        }else {
            tollText = "";
        }
    }

    public MapGuide() {
    }

    @Override
    public void readFrom(DataInputStream in) throws Exception {

    }

    @Override
    public void writeTo(DataOutputStream out) throws Exception {

    }

    @Override
    public boolean equals(Object obj) {
        // Any object that is not a MapGuide, null included, is handed to the superclass equals.
        if (obj == null || !(obj instanceof MapGuide)) {
            return super.equals(obj);
        }

        MapGuide tmpObj = (MapGuide) obj;
        // Only these fields decide equality besides the two link lists; guideText, roadName,
        // roadType, lanes, subLinks, path points, via points and carInfo are not compared, so
        // guides differing only there are equal.
        if (tmpObj.tollType != tollType
                || tmpObj.distance != distance
                || tmpObj.directionCode != directionCode
                || !tmpObj.extraText.equals(extraText)
                || !tmpObj.directionText.equals(directionText)
                || !tmpObj.iconText.equals(iconText)
                || !tmpObj.sourceText.equals(sourceText)
                || !tmpObj.directionArrow.equals(directionArrow)) {
            return false;
        }
        // nextLinks
        if (tmpObj.nextLinks != null && nextLinks != null) {
            if (tmpObj.nextLinks.size() != nextLinks.size()) {
                return false;
            }
            // Elements are matched by position, so the same links in another order count as
            // different.
            for (int i = 0; i < tmpObj.nextLinks.size(); i++) {
                GuideLink obj1 = tmpObj.nextLinks.get(i);
                GuideLink obj2 = nextLinks.get(i);
                // Two null entries at the same position match; a null against a non-null entry
                // does not.
                if (obj1 == null && obj2 == null) {
                    continue;
                }
                if (obj1 == null || obj2 == null) {
                    return false;
                }
                // The keys must match before the link's full equals is called.
                if (!obj1.key.equals(obj2.key)) {
                    return false;
                }
                if (!obj1.equals(obj2)) {
                    return false;
                }
            }
        }
        // turnLinks
        if (tmpObj.turnLinks != null && turnLinks != null) {
            if (tmpObj.turnLinks.size() != turnLinks.size()) {
                return false;
            }
            for (int i = 0; i < tmpObj.turnLinks.size(); i++) {
                GuideLink obj1 = tmpObj.turnLinks.get(i);
                GuideLink obj2 = turnLinks.get(i);
                if (obj1 == null && obj2 == null) {
                    continue;
                }
                if (obj1 == null || obj2 == null) {
                    return false;
                }
                if (!obj1.key.equals(obj2.key)) {
                    return false;
                }
                if (!obj1.equals(obj2)) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Held by reference through the setter and getter; not part of equals.
     */
    private com.didi.hawiinav.core.model.car.CarInfo carInfo;

    public void setCarInfo(com.didi.hawiinav.core.model.car.CarInfo carInfo) {
        this.carInfo = carInfo;
    }

    public com.didi.hawiinav.core.model.car.CarInfo getCarInfo() {
        return carInfo;
    }

    public void readFromExtra(DataInputStream in) throws Exception {

    }
}
