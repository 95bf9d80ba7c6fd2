/*
 * A FrameLayout that adds only the page's Bundle; it keeps that same instance, so changes the page
 * makes to it later show through getArgs.
 */
package com.didi.map.sdk.assistant.orange.sug;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * The assistant icon bar put above the soft keyboard; the Bundle is what the page passed to
 * attachKeyboardView.
 */
public class FloatOrangeView extends FrameLayout {

    private final Bundle args;

    public FloatOrangeView(Context context, Bundle args) {
        super(context);
        this.args = args;
    }

    public Bundle getArgs() {
        return args;
    }
}
