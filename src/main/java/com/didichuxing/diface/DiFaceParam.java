/*
 * Serializable, so it can be put into an Intent or Bundle; all four strings stay null until set.
 */
package com.didichuxing.diface;

import java.io.Serializable;

/**
 * What one face detection is started with: the user's token, the business code and the session.
 */
public class DiFaceParam implements Serializable {
    public String token;
    public String bizCode;
    public String sessionId;
    public String userId;
}
