/*
 * The three BaseComponent hooks are mapped onto createView, createPresenter and bindPresenter,
 * which a subclass implements instead. The chain runs init, then initContent, then
 * BaseComponent.init, then the hooks. A subclass overriding initContent can run code around the
 * whole setup, but nothing is created unless it calls super.initContent.
 */
package com.didi.sdk.business.view.base;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A page component written with the create/bind names: {@link #init} runs {@link #initContent},
 * which makes the view ({@link #createView}) and the presenter ({@link #createPresenter}) and binds
 * them ({@link #bindPresenter}).
 *
 * @param <V> the component's view
 * @param <P> the component's presenter
 */
public abstract class ScanConfig<V extends IView, P extends PresenterGroup<V>> extends BaseComponent<V, P> {

    @Override
    public void init(Context context, ViewGroup container, String tag) {
        initContent(context, container, tag);
    }

    public void initContent(Context context, ViewGroup container, String tag) {
        // This must call super.init and not init, because init here leads back into initContent
        // and would loop.
        super.init(context, container, tag);
    }

    @Override
    public V onCreateView(Context context, ViewGroup container, String tag) {
        return createView(context, container, tag);
    }

    @Override
    public P onCreatePresenter(Context context, String tag) {
        return createPresenter(context, tag);
    }

    @Override
    public void bindViewAndPresenter(V view, P presenter) {
        bindPresenter(view, presenter);
    }

    public abstract V createView(Context context, ViewGroup container, String tag);

    public abstract P createPresenter(Context context, String tag);

    public abstract void bindPresenter(V view, P presenter);
}
