/*
 * A singleton that lets a setup plug in its own online-state provider through register, and
 * otherwise falls back to the service front. It also shows intercept dialogs over the top activity
 * and starts face verification for an intercept, passing each outcome to the model's own callback.
 * The provider reference is its only state, and getInstance and instance return the same object.
 */
package com.didi.sdk.business.core.carstatus.api;

/**
 * The car status as the app's setups read it: the online-state service registered once the
 * permission tracker is ready answers whether the driver is online; before that the car-status
 * module's own service does.
 */
public final class CarStatusManager {

    private static final CarStatusManager INSTANCE = new CarStatusManager();

    /**
     * Volatile so a register on one thread is seen by isOnline on another; null until register is
     * called.
     */
    private volatile OnlineStateBusinessServiceProvider provider;

    private CarStatusManager() {
    }

    public static CarStatusManager getInstance() {
        return INSTANCE;
    }

    public static CarStatusManager instance() {
        return INSTANCE;
    }

    public void register(OnlineStateBusinessServiceProvider provider) {
        // A later call replaces the earlier provider; passing null goes back to the fallback.
        this.provider = provider;
    }

    public boolean isOnline() {
        // Read once into a local, so the null check and the call use the same provider even if
        // register runs in between.
        OnlineStateBusinessServiceProvider p = provider;
        return p != null ? p.isOnline() : OnlineStateBusinessService.getInstance().isOnline();
    }

    /**
     * Shows the intercept dialog over the activity on top; false when the model has no dialog to
     * show.
     */
    public boolean show(final com.didi.sdk.business.core.carstatus.api.model.InterceptDialogFactory.InterceptDialog dialog) {
        // A missing dialog, model or dialog info ends the call here, before anything is shown.
        if (dialog == null || dialog.model == null || dialog.model.dialogInfo == null) {
            return false;
        }
        com.didi.sdk.business.api.DialogService.getInstance().showDialog(
                com.didi.sdk.business.api.AppContextProvider.getInstance().getTopActivity(),
                dialog.model.dialogInfo,
                new com.didi.sdk.business.api.DialogServiceProvider.ButtonClickListener() {
                    @Override
                    public void onButtonClick(int buttonType, int schemeType, String url) {
                        if (dialog.callback != null) {
                            dialog.callback.onCallback(dialog.model.type, schemeType, url);
                        }
                    }
                });
        return true;
    }

    /**
     * Runs the face verification of an intercept; its callback hears whether the face was
     * verified.
     */
    public void intercept(final com.didi.sdk.business.core.carstatus.api.model.FaceVerifyInterceptModel model) {
        // With a null model no face check starts and no callback runs.
        if (model == null) {
            return;
        }
        com.didi.sdk.business.api.FaceServiceProvider.getInstance().startFace(
                new com.didi.sdk.business.api.FaceApi.FaceRequest.Builder()
                        .bizCode(model.bizCode)
                        .faceSession(model.faceSession)
                        .build(),
                new com.didi.sdk.business.api.FaceApi.FaceCallback() {
                    @Override
                    public void onResult(com.didi.sdk.business.api.FaceApi.FaceResult result) {
                        if (model.callback != null) {
                            // A null result counts as not verified.
                            model.callback.onResult(result != null && result.response);
                        }
                    }
                });
    }
}
