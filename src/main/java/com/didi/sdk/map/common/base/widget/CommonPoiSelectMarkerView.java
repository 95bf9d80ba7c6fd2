/*
 * A FrameLayout pin whose only behaviour is a one-shot hop. Each call builds and starts a fresh
 * animator, and the listener hears the end through that animator's end callback.
 */
package com.didi.sdk.map.common.base.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The pin of the POI-select map. playAnimation makes it hop once and then tells the listener.
 */
public class CommonPoiSelectMarkerView extends FrameLayout {

    private static final long HOP_DURATION_MS = 300;
    private static final float HOP_HEIGHT_DP = 10f;

    public CommonPoiSelectMarkerView(Context context) {
        this(context, null);
    }

    public CommonPoiSelectMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hops up and back down; the listener (may be null) hears the end. */
    public void playAnimation(final AnimationListener listener) {
        // The value is negative because translationY grows downward; 10dp on a density 3.0 screen
        // gives -30 px.
        float hop = -HOP_HEIGHT_DP * getResources().getDisplayMetrics().density;
        // Keyframes 0, hop, 0 take the pin up and back to a resting offset of 0 within the 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", 0f, hop, 0f);
        animator.setDuration(HOP_DURATION_MS);
        animator.addListener(new AnimatorListenerAdapter() {
            // onAnimationEnd also fires after a cancel, so the listener hears about a hop that was
            // cut short too.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    public interface AnimationListener {
        void onAnimationEnd();
    }
}
