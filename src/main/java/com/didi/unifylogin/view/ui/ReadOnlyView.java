/*
 * Form view marker contract that adds no members of its own.
 */
package com.didi.unifylogin.view.ui;

import com.didi.unifylogin.base.view.page.FormView;

public interface ReadOnlyView extends FormView {
}
