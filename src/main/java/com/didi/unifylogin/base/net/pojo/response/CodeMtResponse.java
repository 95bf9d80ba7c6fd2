/*
 * code_type and session_id match their JSON keys by name, without SerializedName, while
 * voiceSupport is read under its camel-case name.
 */
package com.didi.unifylogin.base.net.pojo.response;

/**
 * Answer of an SMS code request: the code type sent, the prompt to show, whether a voice code can
 * be asked for, and the verification session.
 */
public class CodeMtResponse extends BaseResponse {
    public int code_type;
    public String prompt;
    public boolean voiceSupport;
    public String session_id;
}
