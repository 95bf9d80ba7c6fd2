/*
 * Holds the context for the presenter's whole life, but the view only until detachView sets it to
 * null. Subclasses check isViewAttached before touching the view, and each one maps an answer onto
 * its screen in bindResponse.
 */
package com.didi.sdk.business.core.modesettings.view.base;

import android.content.Context;

import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;

/**
 * Presenter of a mode settings screen. It holds the view until the screen detaches it, and binds
 * each listening mode answer to the screen.
 *
 * @param <V> the screen
 */
public abstract class BasePresenter<V extends BaseView> {

    protected final Context mContext;

    protected V mView;

    public BasePresenter(Context context, V view) {
        this.mContext = context;
        this.mView = view;
    }

    public abstract void bindResponse(ListenModeResponse response);

    /** True until {@link #detachView()}. */
    protected boolean isViewAttached() {
        return mView != null;
    }

    public V getView() {
        return mView;
    }

    /** Called when the screen's views are gone; later clicks are ignored. */
    public void detachView() {
        mView = null;
    }
}
