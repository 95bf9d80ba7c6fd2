/*
 * Holds the outcome of a third-party login (token, status, open id, code, error message and expiry
 * time) in public fields. Each field can be read through a getter and written through a setter
 * that returns this, so a whole response can be built in one chained expression.
 */
package com.didi.thirdpartylogin.base.model;

public class ThirdPartyLoginResp {

    public String token;
    public int status;
    public String openId;
    public int code;
    public String errorMessage;
    public long expireTime;

    /**
     * Leaves the numeric fields at zero and the strings null until a setter or a direct field
     * write fills them.
     */
    public ThirdPartyLoginResp() {

    }

    /**
     * Returns this so calls chain, e.g. new ThirdPartyLoginResp().setCode(1).setErrorMessage(msg).
     */
    public ThirdPartyLoginResp setCode(int code) {
        this.code = code;
        return this;
    }

    public String getToken() {
        return token;
    }

    public ThirdPartyLoginResp setToken(String token) {
        this.token = token;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public ThirdPartyLoginResp setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ThirdPartyLoginResp setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    public int getCode() {
        return code;
    }

    public ThirdPartyLoginResp setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public String getOpenId() {
        return openId;
    }

    public ThirdPartyLoginResp setExpireTime(long expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    public long getExpireTime() {
        return expireTime;
    }

}
