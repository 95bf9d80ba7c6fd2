/*
 * Page view contract exposing a tag, an action label and input clearing.
 */
package com.didi.unifylogin.view.ui;

import com.didi.unifylogin.base.view.page.PageView;

public interface ActionView extends PageView {

    String getViewTag();

    String getActionLabel();

    void clearInput();
}
