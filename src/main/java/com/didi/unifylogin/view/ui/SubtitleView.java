/*
 * Page view contract whose single added member returns a subtitle string.
 */
package com.didi.unifylogin.view.ui;

import com.didi.unifylogin.base.view.page.PageView;

public interface SubtitleView extends PageView {

    String getSubtitle();

}
