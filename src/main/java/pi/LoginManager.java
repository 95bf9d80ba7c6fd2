/*
 * Wraps three sign-in calls for the car-status module: isLogin asks LoginApi, getLoginError reads
 * a module string through the app context, and logout goes through the login SDK's action API.
 */
package pi;

import android.content.Context;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.business.core.carstatus.R;
import com.didi.unifylogin.api.ILoginActionApi;
import com.didi.unifylogin.api.OneLoginFacade;

/**
 * The driver's sign-in as the car-status module asks for it: whether signed in, the text shown when
 * not, and signing out (through the login SDK's action API).
 */
public final class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return LoginApi.getInstance().isLogin();
    }

    /** The text telling the driver to sign in again ("" without an app context). */
    public String getLoginError() {
        Context context = AppContextProvider.getInstance().getAppContext();
        return context != null ? context.getString(R.string.hh_carstatus_login_error) : "";
    }

    public void logout() {
        ILoginActionApi action = OneLoginFacade.getAction();
        Context context = AppContextProvider.getInstance().getAppContext();
        // Without the action API or an app context, the call does nothing and the caller gets no
        // sign of it.
        if (action != null && context != null) {
            action.logout(context);
        }
    }
}
