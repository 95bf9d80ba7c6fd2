/*
 * The order of init matters. onCreateView runs before onCreatePresenter, and the presenter gets
 * the view through setView before bindViewAndPresenter runs, so the subclass's binding step finds
 * both fields set. Until init runs, getView and getPresenter return null.
 */
package com.didi.sdk.business.view.base;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A page component: {@link #init} makes its view and its presenter, gives the presenter the view
 * and lets the subclass wire the two. The view is not added to the container; the page places it.
 *
 * @param <V> the component's view
 * @param <P> the component's presenter
 */
public abstract class BaseComponent<V extends IView, P extends PresenterGroup<V>> {

    protected V mView;

    protected P mPresenter;

    public void init(Context context, ViewGroup container, String tag) {
        mView = onCreateView(context, container, tag);
        mPresenter = onCreatePresenter(context, tag);
        // A null presenter is allowed: setView is skipped, and bindViewAndPresenter is still
        // called with null.
        if (mPresenter != null) {
            mPresenter.setView(mView);
        }
        bindViewAndPresenter(mView, mPresenter);
    }

    public V getView() {
        return mView;
    }

    public P getPresenter() {
        return mPresenter;
    }

    public abstract V onCreateView(Context context, ViewGroup container, String tag);

    public abstract P onCreatePresenter(Context context, String tag);

    public abstract void bindViewAndPresenter(V view, P presenter);
}
