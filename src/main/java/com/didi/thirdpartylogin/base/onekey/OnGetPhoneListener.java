/*
 * Delivers a phone request's success, error or cancel, and supplies its scene.
 */
package com.didi.thirdpartylogin.base.onekey;

public interface OnGetPhoneListener {
    void onSuccess(OneKeyPhoneModel phoneModel);

    void onError(String msg);

    void onCancel();

    RequestOneKeyScene getScene();
}
