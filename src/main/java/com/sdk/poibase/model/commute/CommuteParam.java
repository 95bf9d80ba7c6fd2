/*
 * getCommuteParam fills the token and user id from an AddressParam's user info provider. Callers
 * then set the values to change, and copy gives an independent instance to edit.
 */
package com.sdk.poibase.model.commute;

import com.sdk.poibase.AddressParam;

import java.io.Serializable;

/**
 * Request of the commute queries: the user, and the values to change (null / -1 keep them).
 */
public class CommuteParam implements Serializable {
    public String token;
    public String user_id;
    public String toWorkTime;
    public String toHomeTime;
    /**
     * Starts at -1 instead of Java's default 0, so a request that never sets it can be told apart.
     */
    public int commute_push_switch = -1;

    /** The commute request for the user of the given address parameters. */
    public static CommuteParam getCommuteParam(AddressParam<?, ?> addressParam) {
        CommuteParam param = new CommuteParam();
        // With no param or no provider, token and user_id stay null and the request is still
        // returned.
        if (addressParam != null && addressParam.getUserInfoCallback != null) {
            param.token = addressParam.getUserInfoCallback.getToken();
            param.user_id = addressParam.getUserInfoCallback.getUserId();
        }
        return param;
    }

    /**
     * Copies field by field; every field is a String or an int, so the copy shares nothing
     * mutable.
     */
    public CommuteParam copy() {
        CommuteParam copy = new CommuteParam();
        copy.token = token;
        copy.user_id = user_id;
        copy.toWorkTime = toWorkTime;
        copy.toHomeTime = toHomeTime;
        copy.commute_push_switch = commute_push_switch;
        return copy;
    }
}
