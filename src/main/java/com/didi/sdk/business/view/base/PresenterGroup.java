/*
 * Children form a tree. Each lifecycle call runs this presenter's loop over its children, and each
 * child repeats it for its own, depth first. onDestroy tears the tree down: afterwards the group
 * has no children and no view, and must be filled again before reuse.
 */
package com.didi.sdk.business.view.base;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * A page's presenter that may hold child presenters: it keeps the page's context, its arguments
 * and its view ({@link #m_}), and hands the page's lifecycle on to the children in the order they
 * were added.
 *
 * @param <V> the view (page) this presenter drives
 */
public class PresenterGroup<V> {

    protected final Context mContext;

    protected final Bundle mBundle;

    /** The view; null until {@link #setView} and after {@link #onDestroy}. */
    public V m_;

    private final List<PresenterGroup<?>> children = new ArrayList<>();

    public PresenterGroup(Context context, Bundle bundle) {
        this.mContext = context;
        this.mBundle = bundle;
    }

    public void setView(V view) {
        this.m_ = view;
    }

    public V getView() {
        return m_;
    }

    public Context getContext() {
        return mContext;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public void addPresenter(PresenterGroup<?> child) {
        // Null, and a child that is already added, are ignored. Adding the same child twice
        // therefore never makes it get each callback twice.
        if (child != null && !children.contains(child)) {
            children.add(child);
        }
    }

    public void removePresenter(PresenterGroup<?> child) {
        children.remove(child);
    }

    public void onCreate(Bundle args) {
        for (PresenterGroup<?> child : children) {
            child.onCreate(args);
        }
    }

    public void onResume() {
        for (PresenterGroup<?> child : children) {
            child.onResume();
        }
    }

    public void onPause() {
        for (PresenterGroup<?> child : children) {
            child.onPause();
        }
    }

    public void onDestroy() {
        // Children are destroyed first and only then forgotten, so each child still has its own
        // view during its own onDestroy loop.
        for (PresenterGroup<?> child : children) {
            child.onDestroy();
        }
        children.clear();
        m_ = null;
    }
}
