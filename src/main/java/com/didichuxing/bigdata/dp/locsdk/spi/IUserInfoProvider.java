/*
 * Contract for supplying the current user's token, uid, phone number and name.
 */
package com.didichuxing.bigdata.dp.locsdk.spi;

import androidx.annotation.Keep;

@Keep
public interface IUserInfoProvider {

    String getToken();

    String getUid();

    String getPhone();

    String getUserName();
}
