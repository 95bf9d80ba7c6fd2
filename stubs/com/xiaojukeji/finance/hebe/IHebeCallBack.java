// Stand-in for the maker's month-pay SDK (com.xiaojukeji.finance.hebe.IHebeCallBack): the outcomes of
// its screens.
package com.xiaojukeji.finance.hebe;

public interface IHebeCallBack {

    /** Outcome of opening password-free month pay. */
    interface FreePwdCallBack {
        void onSuccess();

        void onFailure();

        void onCancel();
    }
}
