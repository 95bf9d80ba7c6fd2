/*
 * dialogData() returns data as it is, so it is null when the answer carries none.
 */
package com.didi.payment.sign.server.bean;

import java.io.Serializable;

/**
 * The marketing server's answer after a sign: errNo 0 on success, and the reward dialog to show
 * (title, text, the button's text and its link).
 */
public class SignSucDialogResponse implements Serializable {
    public int errNo;
    public String errMsg;
    public DialogData data;

    public DialogData dialogData() {
        return data;
    }

    public static class DialogData implements Serializable {
        public String title;
        public String content;
        public String buttonText;
        public String link;
    }
}
