/*
 * Contract for a code entry page: reading and clearing the code, length limit, keyboard, error and
 * countdown display.
 */
package com.didi.unifylogin.view.ui;

import com.didi.unifylogin.base.view.page.PageView;

public interface CodeView extends PageView {

    String getCode();

    void setMaxLength(int maxLength);

    void showKeyboard();

    void hideKeyboard();

    void clearInput();

    void onCancel();

    void onInputChanged();

    void showCodeError();

    void showCountdown(int second);
}
