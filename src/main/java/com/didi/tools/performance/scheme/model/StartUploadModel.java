/*
 * A mutable holder whose public fields stay 0 and false until set; toString prints every field in
 * declaration order.
 */
package com.didi.tools.performance.scheme.model;

/**
 * One app start's timings (ms) as uploaded for a launch-time job.
 */
public class StartUploadModel {
    public long appCreateTime;
    public long firstActivityTime;
    public long firstFrameTime;
    public long totalTime;
    public boolean coldStart;

    @Override
    public String toString() {
        return "StartUploadModel{appCreateTime=" + appCreateTime + ", firstActivityTime=" + firstActivityTime
                + ", firstFrameTime=" + firstFrameTime + ", totalTime=" + totalTime + ", coldStart=" + coldStart + "}";
    }
}
