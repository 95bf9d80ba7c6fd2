package com.didi.unifylogin.base.net.pojo.response;

/**
 * What deleting the account removes.
 */
public class DeleteAccountResponse extends BaseResponse {

    public static class DeleteContent {
    }
}
