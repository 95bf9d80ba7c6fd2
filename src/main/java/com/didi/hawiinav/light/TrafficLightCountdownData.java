/*
 * Holds one traffic light's countdown record: a time, a version and a list of phases, plus
 * placement data such as distance, location and the incoming and outgoing link ids. Each Phase
 * covers a window whose bounds are multiplied by 60 before being compared with a time value.
 * findPhaseAt walks that list to pick the phase for a given time. Nested classes hold int codes
 * for directions, flags, colors and states, and an enum lists hide reasons.
 */
package com.didi.hawiinav.light;

import com.didi.map.outer.model.LatLng;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Objects;

/**
 * @brief 红绿灯数据
 */
public class TrafficLightCountdownData {
    public static final String TAG = "RouteTrafficLight";

    public int time;
    public List<Phase> phases;
    public String version;

    public int index;
    public int dis;
    public LatLng location;
    public long inLink;
    public long outLink;
    public int shrink;
    public int special;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TrafficLightCountdownData data = (TrafficLightCountdownData) o;
        // Only time, phases and version are compared, so two records at different links, distances
        // or locations are equal when their timing data matches.
        return time == data.time && Objects.equals(phases, data.phases) && Objects.equals(version, data.version);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, which keeps equal records in the same hash bucket.
        return Objects.hash(time, phases, version);
    }

    @Override
    public String toString() {
        return "TrafficLightCountdownData{" +
                "T=" + time +
                ", PH=" + phases +
                ", V='" + version + '\'' +
                ", dis=" + dis +
                ", iLink=" + inLink +
                ", oLink=" + outLink +
                ", Shrink=" + shrink +
                ", special=" + special +
                '}';
    }

    public String getLinkKey() {
        // Joins the two link ids with an underscore, e.g. inLink 12 and outLink 34 give "12_34".
        return this.inLink + "_" + this.outLink;
    }

    /**
     * Throws if phases is null. Returns the first phase in list order whose window holds the time,
     * so overlapping windows resolve to the earlier entry, and null when none match.
     */
    public Phase findPhaseAt(int time) {
        for (Phase phase : this.phases) {
            if (phase.containsTime(time)) {
                return phase;
            }
        }
        return null;
    }

    public boolean isVersionOne() {
        // Calling equals on the literal keeps a null version from throwing. Only the exact text
        // "1.0" matches, so "1" or "1.00" return false.
        return "1.0".equals(this.version);
    }

    public static class Phase {
        public int start;
        public int end;
        public int cycle;
        public int green;
        public int red;
        public int yellow;
        public int offset;
        public int lane;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Phase phase = (Phase) o;
            // lane is left out, so phases differing only by lane are equal.
            return start == phase.start &&
                    end == phase.end &&
                    cycle == phase.cycle &&
                    green == phase.green &&
                    red == phase.red &&
                    yellow == phase.yellow &&
                    offset == phase.offset;
        }

        @Override
        public int hashCode() {
            return Objects.hash(start, end, cycle, green, red, yellow, offset);
        }

        @Override
        public String toString() {
            return "TrafficLightsPhase{" +
                    "start=" + start +
                    ", end=" + end +
                    ", cycle=" + cycle +
                    ", green=" + green +
                    ", red=" + red +
                    ", yellow=" + yellow +
                    ", offset=" + offset +
                    ", L=" + lane +
                    '}';
        }

        // start and end are scaled by 60 before comparing with the given time
        public boolean containsTime(int time) {
            // The window is half-open: with start 1 and end 3, time 60 is inside but 180 is not.
            return this.start * 60 <= time && time < this.end * 60;
        }

        public int getStartTime() {
            // Adds offset to the scaled start, e.g. start 2 and offset 15 give 135.
            return this.start * 60 + this.offset;
        }

        public boolean isOutsideRange(int time) {
            // Both bounds are inclusive here, so with start 1 and end 3, time 180 is neither
            // contained nor outside.
            return time < this.start * 60 || time > this.end * 60;
        }
    }

    public static class Direction {
        /**
         * SOURCE retention means the compiler discards this annotation, so it never reaches the
         * class file.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface DirectionValue {

        }

        public static final int LEFT = 0;
        public static final int STRAIGHT = 1;
        public static final int RIGHT = 2;
        public static final int UTURN = 3;
    }

    public static class LightFlags {
        public static final int FLAG_0 = 0;
        public static final int FLAG_1 = 1;
        public static final int FLAG_2 = 2;
        public static final int FLAG_3 = 3;
        public static final int FLAG_4 = 4;
        public static final int FLAG_5 = 5;
        public static final int FLAG_6 = 6;
        public static final int FLAG_7 = 7;
        public static final int FLAG_8 = 8;
        public static final int FLAG_14 = 14;

        @Retention(RetentionPolicy.SOURCE)
        public @interface FlagValue {

        }
    }

    public static class LightColor {
        public static final int NONE_VALUE = 0; //无数据
        public static final int GREEN_VALUE = 1; //绿灯
        public static final int RED_VALUE = 2; //红灯
        public static final int FLASH_VALUE = 3; //闪灯

        @Retention(RetentionPolicy.SOURCE)
        public @interface ColorValue {

        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceOnly {

    }

    public enum LightHideReasonEnum {
        TrafficLightHideReason_None,
        TrafficLightHideReason_Pass,
        TrafficLightHideReason_Offline,
        TrafficLightHideReason_SwitchRoute,
        TrafficLightHideReason_ExitFullScreenGuide,
        TrafficLightHideReason_EventIdle,
        TrafficLightHideReason_PhaseUpdate,
    }

    /**
     * These numbers differ from LightColor, where red is 2 rather than 1, so values from the two
     * sets cannot be swapped.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_RED = 1;
    public static final int STATE_YELLOW = 2;
    public static final int STATE_GREEN = 3;
    public static final int STATE_ALL = 4;
}
