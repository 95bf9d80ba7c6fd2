/*
 * Adds the token field, read under the key ticket.
 */
package com.didi.unifylogin.base.net.pojo.response;

/**
 * Answer of a derived-token request: the token is in ticket.
 */
public class RutResponse extends BaseResponse {
    public String ticket;
}
