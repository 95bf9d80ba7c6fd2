/*
 * Shows the third-party accounts page. The presenter hands the auth list to showAuthList, which
 * draws one button per account. A click looks up the provider's login at that moment and passes it
 * to the presenter's bind or unbind, while the submit button calls swapAccount.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.one.unifylogin.login.R;
import com.didi.thirdpartylogin.base.AbsThirdPartyLoginBase;
import com.didi.thirdpartylogin.base.ThirdPartyLoginManager;
import com.didi.thirdpartylogin.standin.UnavailableThirdPartyLogin;
import com.didi.unifylogin.base.net.pojo.response.AuthListResponse;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.ThirdPartySetPresenter;
import com.didi.unifylogin.presenter.ability.IThirdPartySetIPresenter;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.ui.AuthListView;

import java.util.List;

/**
 * The third-party settings page: one button per third-party account, linking or unlinking it, and
 * the switch-account button (ThirdPartySetPresenter). A provider that is not registered here logs in
 * through the unavailable stand-in, so linking it shows that it is not installed.
 */
public class ThirdPartySetFragment extends AbsLoginBaseFragment<IThirdPartySetIPresenter> implements AuthListView {

    public LinearLayout listView;

    public ThirdPartySetFragment() {
        setState(LoginState.STATE_THIRD_PARTY_SET);
    }

    @Override
    public IThirdPartySetIPresenter createPresenter() {
        return new ThirdPartySetPresenter(this, getActivity());
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_list, container, false);
        listView = view.findViewById(R.id.login_unify_list);
        TextView submit = view.findViewById(R.id.login_unify_submit);
        // The shared list layout's submit button becomes the switch-account button on this page.
        submit.setText(R.string.login_unify_switch_account);
        submit.setOnClickListener(v -> presenter.swapAccount());
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleResId(R.string.login_unify_third_party_title);
        refreshView();
    }

    @Override
    public void showAuthList(List<AuthListResponse.Auth> authList) {
        // An earlier error is cleared and the old rows are removed, so each call redraws the whole
        // list.
        setErrorText(null);
        listView.removeAllViews();
        for (final AuthListResponse.Auth auth : authList) {
            Button row = new Button(getContext());
            // The bound flag picks the unbind or the bind string, and the account name fills that
            // string's format argument.
            row.setText(getString(auth.bound ? R.string.login_unify_auth_unbind : R.string.login_unify_auth_bind, auth.name));
            row.setOnClickListener(v -> {
                // The lookup happens at click time, so a provider registered after the list was
                // drawn is still found.
                AbsThirdPartyLoginBase login = ThirdPartyLoginManager.getAvailableLogin(auth.provider);
                if (login == null) {
                    // An unregistered provider gets an UnavailableThirdPartyLogin, so the
                    // presenter is never given null.
                    login = new UnavailableThirdPartyLogin(auth.provider);
                }
                // The bound flag is the one captured when the list was drawn, and it changes only
                // when showAuthList runs again.
                if (auth.bound) {
                    presenter.unbindThirdParty(login);
                } else {
                    presenter.bindThirdParty(login);
                }
            });
            listView.addView(row);
        }
    }
}
