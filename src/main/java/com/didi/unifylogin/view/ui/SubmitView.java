/*
 * Page view contract exposing input text, a submit label and a submit hint.
 */
package com.didi.unifylogin.view.ui;

import com.didi.unifylogin.base.view.page.PageView;

public interface SubmitView extends PageView {

    String getInputText();

    String getSubmitLabel();

    String getSubmitHint();

}
