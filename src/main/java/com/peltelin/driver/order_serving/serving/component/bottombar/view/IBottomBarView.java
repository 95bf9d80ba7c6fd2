/*
 * Declares what the bottom bar's presenter drives: the fee row's texts and visibility, and the
 * slider's text, listener and enabled state.
 */
package com.peltelin.driver.order_serving.serving.component.bottombar.view;

import android.view.View;

import com.didi.sdk.business.view.base.IView;

/**
 * The serving screen's bottom bar: the fee row and the slider that moves the order on.
 */
public interface IBottomBarView extends IView {

    /** Called when the slider is slid to the end (here: tapped). */
    void setSlideFullListener(View.OnClickListener listener);

    void setPriceTypeText(String text);

    void setCostText(CharSequence text);

    void setCostVisibility(boolean visible);

    /**
     * Enables or disables the slider itself.
     */
    void setClickable(boolean clickable);

    void setStatusText(String text);

    CharSequence getSlideText();
}
