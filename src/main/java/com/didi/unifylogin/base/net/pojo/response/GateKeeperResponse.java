/*
 * Carries only errno and error; Role declares no fields.
 */
package com.didi.unifylogin.base.net.pojo.response;

/**
 * The roles an account has.
 */
public class GateKeeperResponse extends BaseResponse {

    public static class Role {
    }
}
