/*
 * Page view contract whose only added member returns a view tag.
 */
package com.didi.unifylogin.view.ui;

import com.didi.unifylogin.base.view.page.PageView;

public interface BaseView extends PageView {

    String getViewTag();

}
