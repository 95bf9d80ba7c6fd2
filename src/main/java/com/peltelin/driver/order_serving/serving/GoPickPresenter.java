/*
 * Created by GoPickFragment with the fragment's arguments. The fragment sets itself as the view
 * and calls onCreate, onResume, onPause and onDestroy from its own lifecycle.
 */
package com.peltelin.driver.order_serving.serving;

import android.content.Context;
import android.os.Bundle;

import com.didi.sdk.business.view.base.PresenterGroup;

/**
 * The pickup fragment's presenter: the parent of the serving screen's component presenters, which
 * it hands the fragment's lifecycle.
 */
public class GoPickPresenter extends PresenterGroup<GoPickFragment> {

    public GoPickPresenter(Context context, Bundle bundle) {
        super(context, bundle);
    }
}
