/*
 * Declares the hold-to-close control as a FrameLayout that can be built in code or inflated from
 * XML. It also declares the two listener contracts a host implements: one gets each
 * TouchToCloseStatus change and the hidden event, and the other marks a finished close.
 */
package com.didi.nav.sdk.common.widget.fullv2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;

/**
 * The "hold to close" control of the full-screen navigation.
 */
public class NavTouchToCloseView extends FrameLayout {

    public NavTouchToCloseView(Context context) {
        super(context);
    }

    public NavTouchToCloseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Told of each press status of the control and when the control is hidden.
     */
    public interface TouchToCloseListener {
        void onCloseStatusChanged(DiDiNavigationContract.TouchToCloseStatus status);

        void onTouchToCloseViewGone();
    }

    /**
     * Told when a hold finishes with a close.
     */
    public interface TouchCloseListener {
    }
}
