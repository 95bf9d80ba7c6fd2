/*
 * Shows the cancel-account page. The presenter fills the list of what deletion removes through
 * showDeleteContents, and the submit button opens a confirm dialog. Only the dialog's action calls
 * the presenter's cancelLogin, and text the presenter sends through showText becomes the page
 * message.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.CancelPresenter;
import com.didi.unifylogin.presenter.ability.ICancelPresenter;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.ui.DeleteAccountView;

import java.util.List;

/**
 * The cancel-account page: what deleting removes, and the button that asks once more before the
 * account is deleted (CancelPresenter).
 */
public class CancelFragment extends AbsLoginBaseFragment<ICancelPresenter> implements DeleteAccountView {

    public LinearLayout listView;

    public CancelFragment() {
        setState(LoginState.STATE_CANCEL_ACCOUNT);
    }

    @Override
    public ICancelPresenter createPresenter() {
        return new CancelPresenter(this, getActivity());
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_list, container, false);
        listView = view.findViewById(R.id.login_unify_list);
        TextView submit = view.findViewById(R.id.login_unify_submit);
        // On the shared list layout, the button reuses the page title string as its label.
        submit.setText(R.string.login_unify_cancel_account_title);
        // The button only opens the dialog, so the account is never deleted by one tap.
        submit.setOnClickListener(v -> confirmDelete());
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleResId(R.string.login_unify_cancel_account_title);
        refreshView();
    }

    @Override
    public void showDeleteContents(List<DeleteAccountResponse.DeleteContent> deleteContents) {
        // Rows are cleared before the null check, so a null list leaves the page empty instead of
        // showing stale rows.
        listView.removeAllViews();
        if (deleteContents == null) {
            return;
        }
        for (DeleteAccountResponse.DeleteContent content : deleteContents) {
            TextView row = new TextView(getContext());
            // Each row shows the title and the content on two lines, separated by a newline.
            row.setText(content.title + "\n" + content.content);
            listView.addView(row);
        }
    }

    @Override
    public void confirmDelete() {
        // Only the last argument acts: it calls presenter.cancelLogin, so deletion starts from
        // this dialog and never directly from the submit button.
        showDialog(null, getString(R.string.login_unify_cancel_account_confirm), getString(R.string.login_unify_cancel),
                getString(R.string.login_unify_confirm), null, v -> presenter.cancelLogin());
    }

    @Override
    public void showText(String text) {
        setMessage(text);
    }
}
