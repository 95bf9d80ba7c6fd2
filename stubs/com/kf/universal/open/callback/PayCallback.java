// Stand-in for the maker's universal-pay cashier SDK (com.kf.universal.open.callback.PayCallback):
// the result callback of the cashier screen.
package com.kf.universal.open.callback;

public interface PayCallback {
    /** The order was paid. */
    void onSuccess();

    /** The cashier was left without paying. */
    void onCancel();
}
