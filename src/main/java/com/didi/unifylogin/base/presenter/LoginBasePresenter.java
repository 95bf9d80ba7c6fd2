/*
 * Drives a login fragment through its sequence of states. handleState asks
 * LoginFillerFragmentManager for the state after the given one, switches the fragment to it, and
 * finishes the fragment with -1 when none remains. The scene lives in the FragmentMessenger
 * obtained from the fragment at construction. After a successful login, onLoginSuccess stores the
 * result and may fetch follow-up actions. Once those actions are installed, refresh restarts state
 * handling from a null state.
 */
package com.didi.unifylogin.base.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.manager.LoginFillerFragmentManager;
import com.didi.unifylogin.base.manager.LoginFragmentManager;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.LoginActionParam;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;
import com.didi.unifylogin.base.view.ability.ILoginBaseFragment;
import com.didi.unifylogin.country.CountryManager;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

public class LoginBasePresenter<V extends ILoginBaseFragment> implements ILoginBasePresenter {
    public Context context;
    public V fragment;
    public FragmentMessenger messenger;
    public String tag = this.getClass().getSimpleName();

    public LoginBasePresenter(@NonNull V fragment, @NonNull Context context) {
        this.fragment = fragment;
        this.context = context;
        // createMessenger is overridable and called from the constructor, so a subclass override
        // runs before that subclass's own fields are initialised.
        messenger = createMessenger();
    }

    @Override
    public LoginScene getScene() {
        // Falls back to SCENE_LOGIN when the fragment supplied no messenger.
        return messenger != null ? messenger.getScene() : LoginScene.SCENE_LOGIN;
    }

    @Override
    public int getSceneId() {
        return getScene().getSceneNum();
    }

    @Override
    public void handleState(LoginState loginState) {
        LoginState state = LoginFillerFragmentManager.getNextState(loginState);
        if (state != null) {
            // In the password-login scene, the set-password step is replaced by STATE_PRE_SET_PWD
            // instead of being entered directly.
            if (messenger.getScene() == LoginScene.SCENE_PWD_LOGIN && LoginState.STATE_SET_PWD == state) {
                changeState(LoginState.STATE_PRE_SET_PWD);
            } else {
                changeState(state);
            }

            // changeState has just turned back navigation off. It is switched on again only when
            // this step follows a real state or the scene is forgot-password, so after refresh in
            // other scenes back stays disabled.
            if (loginState != null || messenger.getScene() == LoginScene.SCENE_FORGETPWD) {
                fragment.setBackEnabled(true);
            }
        } else {
            fragment.finishWithResult(-1);
        }
    }

    @Override
    public void changeState(LoginState loginState) {
        // The fragment's current state is passed as the state being left, and back is disabled on
        // every switch; handleState may re-enable it afterwards.
        LoginFragmentManager.switchState(fragment.getCurrentState(), loginState, fragment);
        fragment.setBackEnabled(false);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void refresh() {
        handleState(null);
    }

    public FragmentMessenger createMessenger() {
        return fragment != null ? fragment.getMessenger() : null;
    }

    @Override
    public void onLoginSuccess(BaseLoginSuccessResponse response) {
        // An id the country manager does not know leaves the current country unchanged.
        CountryListResponse.CountryRule countryRule = CountryManager.getInstance().getCountryRuleById(response.countryId);
        if (countryRule != null) {
            CountryManager.getInstance().setCurrentCountry(countryRule);
        }
        // Login info must be saved before the actions request, because that request takes its
        // token and uid from LoginStore.
        LoginStore.getInstance().saveLoginInfo(response, messenger);
        if (fragment.needLoadActions()) {
            fragment.showLoading(null);
            LoginActionParam param = new LoginActionParam(context, getSceneId()).setToken(LoginStore.getInstance().getToken());
            param.setUid(LoginStore.getInstance().getUid());
            // A network failure, a null response or a non-zero errno each ends the flow with
            // result -1 instead of showing another page.
            LoginModel.getNet(context).requestActions(param, new RpcService.Callback<ActionResponse>() {
                @Override
                public void onFailure(IOException e) {
                    fragment.finishWithResult(-1);
                    e.printStackTrace();
                }

                @Override
                public void onSuccess(ActionResponse response) {
                    if (response != null && response.errno == 0) {
                        // The actions are stored first, then refresh re-runs handleState with a
                        // null state.
                        LoginFillerFragmentManager.setActions(response.actions);
                        refresh();
                    } else {
                        fragment.finishWithResult(-1);
                    }
                }
            });
        } else {
            // Fragments that need no follow-up actions close at once with result -1.
            fragment.finishWithResult(-1);
        }
    }

    @Override
    public void updateScene(LoginScene scene) {
        // A null scene is ignored, and without a messenger the change is dropped, so getScene
        // keeps returning SCENE_LOGIN.
        if (scene == null) return;
        if (messenger != null) {
            messenger.setScene(scene);
        }
    }
}
