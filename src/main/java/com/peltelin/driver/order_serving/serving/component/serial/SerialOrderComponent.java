/*
 * Wires the serial-order card into the serving page: the component base creates a SerialOrderView
 * and a SerialOrderPresenter, then binds them. The page's VisibleController is passed unchanged
 * into the presenter, which asks it whether the card is already up and tells it when to show or
 * hide the card.
 */
package com.peltelin.driver.order_serving.serving.component.serial;

import android.content.Context;
import android.view.ViewGroup;

import com.didi.sdk.business.view.base.BaseComponent;
import com.peltelin.driver.order_serving.serving.component.serial.presenter.SerialOrderPresenter;
import com.peltelin.driver.order_serving.serving.component.serial.view.ISerialOrderView;
import com.peltelin.driver.order_serving.serving.component.serial.view.SerialOrderView;

/**
 * The serial-order card of the serving screen; the page shows and hides it through the visible
 * controller.
 */
public class SerialOrderComponent extends BaseComponent<ISerialOrderView, SerialOrderPresenter> {

    /**
     * Shows and hides the card in the page.
     */
    public interface VisibleController {
        boolean isVisible();

        void onShow();

        void onHide();
    }

    /**
     * May be null; the presenter checks it before each call.
     */
    private final VisibleController visibleController;

    public SerialOrderComponent(VisibleController visibleController) {
        this.visibleController = visibleController;
    }

    @Override
    public ISerialOrderView onCreateView(Context context, ViewGroup container, String tag) {
        return new SerialOrderView(context);
    }

    @Override
    public SerialOrderPresenter onCreatePresenter(Context context, String tag) {
        return new SerialOrderPresenter(context, visibleController);
    }

    @Override
    public void bindViewAndPresenter(ISerialOrderView view, SerialOrderPresenter presenter) {
        // Guards a null view; the presenter also sets itself on the view again in its onCreate.
        if (view != null) {
            view.setPresenter(presenter);
        }
    }
}
