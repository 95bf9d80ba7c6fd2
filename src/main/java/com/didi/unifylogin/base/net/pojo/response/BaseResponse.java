/*
 * Every answer type here extends it and adds its own fields.
 */
package com.didi.unifylogin.base.net.pojo.response;

/**
 * Envelope of every passport answer: errno 0 is success, error the server's text.
 */
public class BaseResponse {
    public int errno;
    public String error;
}
