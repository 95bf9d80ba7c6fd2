/*
 * Receives a login's result. AbsThirdPartyLoginBase calls onSuccess or onFailure at most once per
 * listener.
 */
package com.didi.thirdpartylogin.base;

import com.didi.thirdpartylogin.base.model.ThirdPartyLoginResp;

public interface ThirdPartyLoginListener {

    void onResponse(ThirdPartyLoginResp response);

    void onSuccess(String token, String response);

    void onFailure(Exception e);

}
