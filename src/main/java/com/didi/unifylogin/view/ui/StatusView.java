/*
 * Page view contract reporting whether it is showing and refreshing its status.
 */
package com.didi.unifylogin.view.ui;

import com.didi.unifylogin.base.view.page.PageView;

public interface StatusView extends PageView {

    boolean isShowing();

    void refreshStatus();
}
