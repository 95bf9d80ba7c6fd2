package com.didi.unifylogin.base.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.view.ability.ILoginBaseFillerFragment;

/**
 * Presenter for filler pages that can resume the state sequence mid-flow.
 */
public class LoginBaseFillerPresenter<V extends ILoginBaseFillerFragment>
        extends LoginBasePresenter<V> implements ILoginBaseFillerPresenter {

    public LoginBaseFillerPresenter(@NonNull V fragment, @NonNull Context context) {
        super(fragment, context);
    }

    @Override
    public void handleCurrentState() {
        // Passing the current state makes the manager pick the state after it, not the first
        // state.
        handleState(fragment.getCurrentState());
    }

    @Override
    public void onSkip() {
        // Skipping a page goes on to the state after it, as finishing it would.
        handleCurrentState();
    }
}
