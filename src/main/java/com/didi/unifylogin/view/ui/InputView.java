/*
 * Status view contract returning styled input text, plus hint setting, message display and input
 * clearing.
 */
package com.didi.unifylogin.view.ui;

import android.text.SpannableStringBuilder;

public interface InputView extends StatusView {

    SpannableStringBuilder getInputText();

    void setHint(String hint);

    void showMessage(String msg);

    void showText(String msg);

    void clearInput();
}
