/*
 * Public mutable pair of a numeric score and a model label.
 */
package com.didi.hawiinav.light.trafficlightinfo;

public class TrafficLightScore {

    /**
     * 评分
     */
    public double score;

    /**
     * 模型标签
     */
    public String label;
}
