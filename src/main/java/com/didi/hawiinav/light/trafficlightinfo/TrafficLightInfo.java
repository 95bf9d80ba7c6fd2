/*
 * Holds one traffic light matched onto a route: its sid, type, matched point index with metre
 * offset, position, resource type and several display flags. Instances are made only through the
 * nested builder: set any subset of values in a chain, then call build. The constructor copies
 * each builder field once. Unset values keep Java defaults of 0, false or null. The class exposes
 * only getters, but its fields are package-private, so code in the same package can still change
 * them.
 */
package com.didi.hawiinav.light.trafficlightinfo;

import com.didi.map.outer.model.LatLng;

public class TrafficLightInfo {
    /**
     * 信号灯类型
     */
    int type;

    /**
     * 信号灯sid
     */
    int sid;

    /**
     * 匹配到的点序号
     */
    int pointIndex;

    /**
     * 距离pointIndex路段起点的米数
     */
    int distance;

    /**
     * 内部可见字段
     */
    boolean visible;

    /**
     * 不参与功能渲染
     */
    boolean renderExcluded;

    /**
     * 控制模型使用普通mark图或虚线
     */
    boolean dashed;

    /**
     * 经纬度
     */
    LatLng position;

    /**
     * 资源类型
     */
    String resType;

    /**
     * 是否应该渲染
     */
    boolean enabled;

    public int getType() {
        return type;
    }

    public int getSid() {
        return sid;
    }

    public int getPointIndex() {
        return pointIndex;
    }

    public int getDistance() {
        return distance;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isRenderExcluded() {
        return renderExcluded;
    }

    public boolean isDashed() {
        return dashed;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getResType() {
        return resType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Copies every builder field at construction, so later setter calls on the same builder leave
     * this instance unchanged; position is copied as the same LatLng reference.
     */
    public TrafficLightInfo(TrafficLightInfoBuilder builder) {
        this.type = builder.type;
        this.sid = builder.sid;
        this.pointIndex = builder.pointIndex;
        this.distance = builder.distance;
        this.visible = builder.visible;
        this.renderExcluded = builder.renderExcluded;
        this.dashed = builder.dashed;
        this.position = builder.position;
        this.resType = builder.resType;
        this.enabled = builder.enabled;
    }

    /**
     * Fluent builder: each setter stores one value and returns this same builder. For example, new
     * TrafficLightInfoBuilder().setSid(7).setEnabled(true).build() yields sid 7 and enabled true,
     * with type 0, distance 0, visible false and position null.
     */
    public static class TrafficLightInfoBuilder {
        int type;
        int sid;
        int pointIndex;
        int distance;
        boolean visible;
        boolean renderExcluded;
        boolean dashed;
        LatLng position;
        String resType;
        boolean enabled;

        public TrafficLightInfoBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public TrafficLightInfoBuilder setSid(int sid) {
            this.sid = sid;
            return this;
        }

        public TrafficLightInfoBuilder setPointIndex(int pointIndex) {
            this.pointIndex = pointIndex;
            return this;
        }

        public TrafficLightInfoBuilder setDistance(int distance) {
            this.distance = distance;
            return this;
        }

        public TrafficLightInfoBuilder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public TrafficLightInfoBuilder setRenderExcluded(boolean renderExcluded) {
            this.renderExcluded = renderExcluded;
            return this;
        }

        public TrafficLightInfoBuilder setDashed(boolean dashed) {
            this.dashed = dashed;
            return this;
        }

        public TrafficLightInfoBuilder setPosition(LatLng position) {
            this.position = position;
            return this;
        }

        public TrafficLightInfoBuilder setResType(String resType) {
            this.resType = resType;
            return this;
        }

        public TrafficLightInfoBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Each call creates a new TrafficLightInfo from the builder's current values, so one
         * builder can produce several instances that differ only in what was set between calls.
         */
        public TrafficLightInfo build() {
            return new TrafficLightInfo(this);
        }
    }
}
