// Stand-in for the maker's universal-pay cashier SDK (com.kf.universal.open.param.UniversalPayParams):
// the parameters the cashier screen is started with; plain fields as the callers set and read them.
package com.kf.universal.open.param;

import androidx.annotation.IntDef;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UniversalPayParams implements Serializable {

    /** Cashier look: 1 or 2 (the app maps its own theme onto these). */
    @IntDef({1, 2})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Theme {
    }

    public String outTradeId;
    public int source;
    public int accessKeyId;
    public String outToken;
    public String wxAppId;
    public int tcTerminal;
    public String host;
    @Theme
    public int theme = 2;

    public String oid;
    public int bid;
    public int orderStatus;
    public String carLevel;
    public boolean isPrepay;
    public int cityId;
    public String appID;
}
