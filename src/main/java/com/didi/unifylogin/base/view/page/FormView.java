package com.didi.unifylogin.base.view.page;

/**
 * A page made of a form the user fills in.
 */
public interface FormView extends PageView {
}
