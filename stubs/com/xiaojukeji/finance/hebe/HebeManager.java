// Stand-in for the maker's month-pay SDK (com.xiaojukeji.finance.hebe.HebeManager). Month pay is an
// outside payment service that is not available here: it is never installed, and opening password-free
// pay answers failure at once without showing anything.
package com.xiaojukeji.finance.hebe;

import android.app.Activity;

public final class HebeManager {

    private static final HebeManager INSTANCE = new HebeManager();

    private HebeManager() {
    }

    public static HebeManager getInstance() {
        return INSTANCE;
    }

    public void openFreePwd(Activity activity, IHebeCallBack.FreePwdCallBack callBack) {
        if (callBack != null) {
            callBack.onFailure();
        }
    }
}
