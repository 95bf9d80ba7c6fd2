/*
 * setView stores the view both in the base field and in mView, so subclasses can use either. The
 * bundle is always null.
 */
package com.didi.sdk.business.view.base;

import android.content.Context;

/**
 * A component's presenter: a {@link PresenterGroup} made with the page's context, whose view is
 * also kept as {@link #mView}.
 *
 * @param <V> the component's view
 */
public abstract class IPresenter<V> extends PresenterGroup<V> {

    protected V mView;

    public IPresenter(Context context) {
        super(context, null);
    }

    @Override
    public void setView(V view) {
        super.setView(view);
        this.mView = view;
    }
}
