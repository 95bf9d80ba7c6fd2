/*
 * The serving screen's views are built in onViewCreated from the fragment's root view and released
 * in onDestroy. onKeyDown follows Android's convention of returning true when it consumed the key.
 */
package com.peltelin.driver.order_serving.serving.viewcontroller;

import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.peltelin.driver.order_serving.serving.GoPickPresenter;

/**
 * Builds and tears down the views of the serving screen inside the pickup fragment.
 */
public interface IViewController {

    /** Builds the screen in the fragment's root view; the components' presenters join the parent. */
    void onViewCreated(@NonNull View rootView, @NonNull GoPickPresenter parent);

    boolean onKeyDown(int keyCode, @NonNull KeyEvent event);

    void onDestroy();
}
