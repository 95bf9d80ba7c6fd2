/*
 * Gson leaves data as a raw JsonElement, unparsed until a caller turns it into its own type. A
 * missing errno reads as 0.
 */
package com.kf.universal.base.http.model;

import com.google.gson.JsonElement;

import java.io.Serializable;

/**
 * The envelope of the pay server's answers: errno (0 is success), errmsg, and the payload in data.
 */
public class BaseResponse implements Serializable {
    public int errno;
    public String errmsg;
    public JsonElement data;
}
