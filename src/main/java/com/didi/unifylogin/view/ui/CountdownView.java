/*
 * Page view contract receiving countdown progress, timeout and retry callbacks.
 */
package com.didi.unifylogin.view.ui;

import com.didi.unifylogin.base.view.page.PageView;

public interface CountdownView extends PageView {

    void onProgress(int progress, long remain);

    void onTimeout();

    void onRetry();

}
