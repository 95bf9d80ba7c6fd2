/*
 * Page view contract with two ways of displaying a message string.
 */
package com.didi.unifylogin.view.ui;

import com.didi.unifylogin.base.view.page.PageView;

public interface MessageView extends PageView {

    void showMessage(String msg);

    void showText(String msg);
}
