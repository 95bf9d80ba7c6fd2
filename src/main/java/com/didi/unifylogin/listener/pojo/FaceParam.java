/*
 * Carries the outcome of a face check as public, mutable fields with no validation. setFaceToken,
 * setLiveness and setFaceData return this so they can be chained, while setFaceStatus returns void
 * and must be a separate statement.
 */
package com.didi.unifylogin.listener.pojo;

public class FaceParam {
    public String faceToken;
    public boolean liveness;
    public String faceData;
    public int faceStatus;

    public FaceParam setFaceToken(String faceToken){
        this.faceToken = faceToken;
        return this;
    }

    public int getFaceStatus() {
        return faceStatus;
    }

    public String getFaceToken() {
        return faceToken;
    }

    public boolean getLiveness() {
        return liveness;
    }

    public String getFaceData() {
        return faceData;
    }

    public void setFaceStatus(int faceStatus) {
        this.faceStatus = faceStatus;
    }

    public FaceParam setLiveness(boolean liveness) {
        this.liveness = liveness;
        return this;
    }

    public FaceParam setFaceData(String faceData) {
        this.faceData = faceData;
        return this;
    }
}
