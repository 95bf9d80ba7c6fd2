/*
 * Base class for filler pages. It fetches the current step's action once from the fragment manager
 * by state and shows a skip button when that action allows skipping.
 */
package com.didi.unifylogin.base.view;

import android.view.View;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.manager.LoginFillerFragmentManager;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.presenter.ILoginBaseFillerPresenter;
import com.didi.unifylogin.base.view.ability.ILoginBaseFillerFragment;
import com.didi.unifylogin.utils.LoginOmegaUtil;

/**
 * 填写页基类，当前 Action 允许跳过时显示右上角跳过按钮。
 */
public abstract class AbsLoginBaseFillerFragment<P extends ILoginBaseFillerPresenter> extends AbsLoginBaseFragment<P>
        implements ILoginBaseFillerFragment {

    /**
     * Filled in lazily by getSelectedAction; because the field is public, it can also be assigned
     * before initView runs.
     */
    public ActionResponse.Action action;
    @Override
    public void initView() {
        super.initView();
        if (getSelectedAction() != null && getSelectedAction().skip) {
            setRightVisible(true);
            setRightText(getString(R.string.login_unify_action_jump));
            setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSkipClicked();
                    presenter.onSkip();
                    LoginOmegaUtil.trackSkip(getCurrentState());
                }
            });
        }
        // Back-button visibility is set whether or not skipping is allowed.
        setBackVisible(!shouldHideBack());
    }

    @Override
    public ActionResponse.Action getSelectedAction() {
        // A null lookup result is not cached, so the lookup repeats on every call until it returns
        // an action.
        if (action == null) {
            action = LoginFillerFragmentManager.getActionByState(getCurrentState());
        }
        return action;
    }
}
