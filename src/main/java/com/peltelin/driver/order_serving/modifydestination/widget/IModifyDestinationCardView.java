/*
 * Declares what the destination-changed card's view gives its component: setting the destination
 * text and taking the close button's click.
 */
package com.peltelin.driver.order_serving.modifydestination.widget;

import android.view.View;

import com.didi.sdk.business.view.base.IView;

/**
 * The card that tells the driver the passenger changed the destination.
 */
public interface IModifyDestinationCardView extends IView {

    void showDestination(String destination);

    void setOnCloseListener(View.OnClickListener listener);
}
