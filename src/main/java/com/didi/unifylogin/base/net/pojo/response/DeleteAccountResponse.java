/*
 * Adds msg2 and the list under delete_contents, where each entry is a title and its content.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What deleting the account removes.
 */
public class DeleteAccountResponse extends BaseResponse {

    public String msg2;
    @SerializedName("delete_contents")
    public List<DeleteContent> deleteContents;

    public static class DeleteContent {
        public String title;
        public String content;
    }
}
