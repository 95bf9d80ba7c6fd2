/*
 * Builds the destination-changed card from a view and a presenter and wires the view's close
 * button to the presenter. The page's VisibleController is passed to the constructor and handed on
 * to the presenter. The presenter calls onShow when a destination change for the current order
 * arrives and onHide when the close button is pressed, so the component itself never shows or
 * hides anything.
 */
package com.peltelin.driver.order_serving.modifydestination.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.didi.sdk.business.view.base.BaseComponent;

/**
 * The destination-changed card of the serving screen; the page shows and hides it through the
 * visible controller.
 */
public class ModifyDestinationCardComponent extends BaseComponent<IModifyDestinationCardView, ModifyDestinationCardPresenter> {

    /**
     * Shows and hides the card in the page.
     */
    public interface VisibleController {
        void onShow();

        void onHide();
    }

    private final VisibleController visibleController;

    public ModifyDestinationCardComponent(VisibleController visibleController) {
        this.visibleController = visibleController;
    }

    @Override
    public IModifyDestinationCardView onCreateView(Context context, ViewGroup container, String tag) {
        return new ModifyDestinationCardView(context);
    }

    @Override
    public ModifyDestinationCardPresenter onCreatePresenter(Context context, String tag) {
        return new ModifyDestinationCardPresenter(context, visibleController);
    }

    @Override
    public void bindViewAndPresenter(IModifyDestinationCardView view, final ModifyDestinationCardPresenter presenter) {
        // Without either side no close listener is set, and the card then has no working close
        // button.
        if (view != null && presenter != null) {
            view.setOnCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.close();
                }
            });
        }
    }
}
