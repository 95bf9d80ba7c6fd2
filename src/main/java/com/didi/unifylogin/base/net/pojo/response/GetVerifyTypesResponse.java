/*
 * Carries only errno and error; Data declares no fields.
 */
package com.didi.unifylogin.base.net.pojo.response;

/**
 * The verification types an account can use.
 */
public class GetVerifyTypesResponse extends BaseResponse {

    public static class Data {
    }
}
