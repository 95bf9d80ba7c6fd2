// Stand-in for the maker's universal-pay cashier SDK (com.kf.universal.open.UniversalPayAPI), the app's
// one cashier entry. Billing is not available here: the cashier answers unpaid (onCancel) unless a test
// has set it paid through setPaidForTest. It keeps the params of the last start so they can be checked.
package com.kf.universal.open;

import androidx.fragment.app.FragmentActivity;

import com.kf.universal.open.callback.PayCallback;
import com.kf.universal.open.param.UniversalPayParams;

public final class UniversalPayAPI {

    private static volatile boolean paidForTest;

    private static volatile UniversalPayParams lastParams;

    private UniversalPayAPI() {
    }

    public static void startPayActivity(FragmentActivity activity, UniversalPayParams params, PayCallback callback) {
        lastParams = params;
        if (callback == null) {
            return;
        }
        if (paidForTest) {
            callback.onSuccess();
        } else {
            callback.onCancel();
        }
    }

    /** Params of the last startPayActivity, or null. */
    public static UniversalPayParams getLastParams() {
        return lastParams;
    }

    /** Test hook only: whether the stand-in cashier answers paid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }
}
