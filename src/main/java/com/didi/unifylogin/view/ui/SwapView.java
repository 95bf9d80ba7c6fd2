/*
 * Page view contract whose single added member returns a swap hint string.
 */
package com.didi.unifylogin.view.ui;

import com.didi.unifylogin.base.view.page.PageView;

public interface SwapView extends PageView {

    String getSwapHint();
}
