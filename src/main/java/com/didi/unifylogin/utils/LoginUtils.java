/*
 * Passes login secrets to RsaEncryptUtil; the context is forwarded, but RsaEncryptUtil does not
 * use it.
 */
package com.didi.unifylogin.utils;

import android.content.Context;

/**
 * Small helpers of the login pages.
 */
public class LoginUtils {

    /** Encrypts a secret for the passport server (see RsaEncryptUtil). */
    public static String encrypt(Context context, String text) {
        return RsaEncryptUtil.encrypt(context, text);
    }
}
