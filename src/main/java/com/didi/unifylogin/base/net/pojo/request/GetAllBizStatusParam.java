/*
 * Builds the all-business status request from the caller's scene plus the ticket under ticket,
 * which a null value leaves out.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Asks for the login (authorization) status of every business line.
 */
public class GetAllBizStatusParam extends BaseParam {

    public GetAllBizStatusParam(Context context, int sceneId) {
        super(context, sceneId);
    }

    public GetAllBizStatusParam setTicket(String value) {
        put("ticket", value);
        return this;
    }
}
