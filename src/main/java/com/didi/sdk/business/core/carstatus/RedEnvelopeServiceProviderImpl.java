/*
 * Fills the red-envelope contract for the service loader. It hands the intercept's dialog info to
 * the dialog service and forwards each button click to the caller's callback. No state is kept;
 * every call shows a new dialog.
 */
package com.didi.sdk.business.core.carstatus;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DialogService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.carstatus.api.RedEnvelopeServiceProvider;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

/**
 * The red-envelope dialog of an end-off answered with errno 118100: the dialog the intercept data
 * holds, shown through DialogService. Each button's type is the action handed to the callback
 * (1 close, 2 go offline anyway), with the button's scheme type and URL.
 */
@ServiceProvider(RedEnvelopeServiceProvider.class)
public class RedEnvelopeServiceProviderImpl implements RedEnvelopeServiceProvider {

    @Override
    public void showRedEnvelope(FragmentActivity activity,
                                OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.InterceptData data,
                                Callback callback) {
        // With null intercept data nothing is shown and the callback is never called.
        if (data == null) {
            return;
        }
        // The clicked button's type arrives as actionType, its scheme type as callbackCode and its
        // URL as callbackMsg.
        DialogService.getInstance().showDialog(activity, data.dialogInfo,
                (buttonType, schemeType, url) -> callback.onResult(buttonType, schemeType, url));
    }
}
