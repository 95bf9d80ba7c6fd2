/*
 * Defines the local broadcasts that connect an interrupting web page with the business step
 * waiting on it. sendInterruptResult posts the page's result under an action suffixed with its
 * scene, so only a receiver registered for that scene's action gets it. sendRunSuccessBroadcast
 * posts one unsuffixed action. Receivers read the values through the EXTRA_ keys.
 */
package com.didi.sdk.foundation.hybrid.module;

import android.content.Intent;

import com.didi.sdk.foundation.tools.BroadcastUtil;

/**
 * The business steps a web page can interrupt (e.g. verifying the passenger before the trip
 * starts): the page's result reaches the waiting step as the interrupt-result broadcast of its
 * scene, and the step tells that it ran on.
 */
public final class BusinessModule {

    /** Followed by the scene number, e.g. "action_common_interrupt_result_callback1". */
    public static final String ACTION_INTERRUPT_RESULT = "action_common_interrupt_result_callback";

    /**
     * Carries no scene suffix, so every receiver of it hears every step's outcome.
     */
    public static final String ACTION_RUN_SUCCESS = "action_common_interrupt_run_success";

    public static final String EXTRA_SCENE = "params_scene";
    public static final String EXTRA_OID = "params_oid";
    public static final String EXTRA_MSG = "params_msg";
    public static final String EXTRA_SUCCESS = "params_success";

    private BusinessModule() {
    }

    /**
     * The result of an interrupting page, for the step waiting on it.
     */
    public interface InterruptCallback {
        void onInterruptResult(int scene, String orderId, String msg);
    }

    /** The interrupting page of the scene finished for the order. */
    public static void sendInterruptResult(int scene, String orderId, String msg) {
        // The scene is both appended to the action and put in EXTRA_SCENE; a receiver registered
        // for another scene never sees it.
        BroadcastUtil.sendLocalBroadcast(new Intent(ACTION_INTERRUPT_RESULT + scene)
                .putExtra(EXTRA_SCENE, scene)
                .putExtra(EXTRA_OID, orderId)
                .putExtra(EXTRA_MSG, msg));
    }

    /** The interrupted step ran on (true) or not. */
    public static void sendRunSuccessBroadcast(boolean success, String msg) {
        BroadcastUtil.sendLocalBroadcast(new Intent(ACTION_RUN_SUCCESS)
                .putExtra(EXTRA_SUCCESS, success)
                .putExtra(EXTRA_MSG, msg));
    }
}
