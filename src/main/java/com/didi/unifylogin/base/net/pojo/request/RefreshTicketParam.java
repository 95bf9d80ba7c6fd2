/*
 * Builds the ticket refresh request: the current ticket and the refresh ticket go under their own
 * keys, and each is left out when null.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Exchanges the refresh ticket for a new ticket.
 */
public class RefreshTicketParam extends BaseParam {

    public RefreshTicketParam(Context context, int sceneId) {
        super(context, sceneId);
    }

    public RefreshTicketParam setTicket(String value) {
        put("ticket", value);
        return this;
    }

    public RefreshTicketParam setRefreshTicket(String value) {
        put("refresh_ticket", value);
        return this;
    }
}
