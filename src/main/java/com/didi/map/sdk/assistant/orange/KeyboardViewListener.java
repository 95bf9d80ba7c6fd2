/*
 * A single-method callback; its view argument carries, through getArgs, the Bundle that was given
 * to attachKeyboardView.
 */
package com.didi.map.sdk.assistant.orange;

import com.didi.map.sdk.assistant.orange.sug.FloatOrangeView;

/**
 * Implemented by presenters that want the assistant view once it sits above the keyboard.
 */
public interface KeyboardViewListener {

    void onKeyboardViewAttached(FloatOrangeView view);
}
