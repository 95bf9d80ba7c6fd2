/*
 * Page view contract whose single added member returns a view tag string.
 */
package com.didi.unifylogin.view.ui;

import com.didi.unifylogin.base.view.page.PageView;

public interface TaggedView extends PageView {

    String getViewTag();

}
