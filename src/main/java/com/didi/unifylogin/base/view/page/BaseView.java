/*
 * Root view contract, letting callers check whether the view is active.
 */
package com.didi.unifylogin.base.view.page;

public interface BaseView {
    boolean isActive();
}
