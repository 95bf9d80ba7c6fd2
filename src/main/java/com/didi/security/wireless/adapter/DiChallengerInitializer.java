/*
 * Starts the challenge scan configuration from a context; any Throwable it throws is swallowed and
 * never reaches the caller.
 */
package com.didi.security.wireless.adapter;

import android.content.Context;

import com.didichuxing.security.challenge.ScanConfig;

public class DiChallengerInitializer {

    public static void initChallenger(Context context) {
        try {
            ScanConfig.init(context);
        } catch (Throwable ignored) {
        }
    }

}
