/*
 * Extends the base login presenter with handling of the fragment's current state and with skipping
 * a page.
 */
package com.didi.unifylogin.base.presenter;

public interface ILoginBaseFillerPresenter extends ILoginBasePresenter {
    /**
     * 处理当前收到的状态
     */
    void handleCurrentState();

    /**
     * 跳过当前页
     */
    void onSkip();
}
