/*
 * Shows the business line authorization page. The constructor fixes the page state, and createView
 * inflates the shared list layout and wires the submit button to the presenter's
 * startCertification. The presenter fills the rows through showAuthList.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.response.AuthListResponse;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.BizAuthorPresenter;
import com.didi.unifylogin.presenter.ability.ICertificationPresenter;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.ui.AuthListView;

import java.util.List;

/**
 * The business line authorization page: what the business line is given, and the authorize button
 * (BizAuthorPresenter).
 */
public class BizAuthorFragment extends AbsLoginBaseFragment<ICertificationPresenter> implements AuthListView {

    public LinearLayout listView;

    public BizAuthorFragment() {
        setState(LoginState.STATE_BIZ_AUTHOR);
    }

    @Override
    public ICertificationPresenter createPresenter() {
        return new BizAuthorPresenter(this, getActivity());
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_list, container, false);
        listView = view.findViewById(R.id.login_unify_list);
        TextView submit = view.findViewById(R.id.login_unify_submit);
        // The label is set here because the list layout is shared with the cancel-account and
        // third-party pages.
        submit.setText(R.string.login_unify_authorize);
        submit.setOnClickListener(v -> presenter.startCertification());
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleResId(R.string.login_unify_biz_author_title);
        refreshView();
    }

    @Override
    public void showAuthList(List<AuthListResponse.Auth> authList) {
        // Old rows are removed first, so repeated calls replace the list instead of appending to
        // it.
        listView.removeAllViews();
        for (AuthListResponse.Auth auth : authList) {
            // Each row is plain text showing only the auth's name, and nothing on it is clickable.
            TextView row = new TextView(getContext());
            row.setText(auth.name);
            listView.addView(row);
        }
    }
}
