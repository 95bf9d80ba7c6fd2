/*
 * Exposes payment actions to web pages through the hybrid JS bridge, with each method registered
 * under the name given in its annotation. Every handler ends the hosting activity with RESULT_OK
 * and an Intent whose extras tell the caller what the page chose: a coupon selection, a deduction
 * change, or a request to refresh payment info. The coupon id and the best-combination flag live
 * in fields, so selecting and cancelling can share finishWithResult.
 */
package com.kf.universal.base.hybrid;

import android.app.Activity;
import android.content.Intent;

import com.didi.onehybrid.BaseHybridModule;
import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.twohundredfortyninecrpucog;
import com.didi.onehybrid.jsbridge.twohundredfortyninelnmksj;
import com.kf.universal.base.log.LogUtil;

import org.json.JSONObject;

public class PayHybridModule extends BaseHybridModule {

    public static final String HYBRID_MODULE_NAME = "PayHybridModule";
    private final String TAG = PayHybridModule.class.getSimpleName();

    /**
     * An empty string means no coupon is selected, and cancelling sets it to that.
     */
    private String mTicketId;
    private int selectBestCombination = 0;

    public PayHybridModule(HybridableContainer container) {
        super(container);
    }

    /**
     * 选择优惠券
     */
    @twohundredfortyninecrpucog(twohundredfortyninekuukbowz = "selectedCoupon")
    public void selectedCoupon(JSONObject params, twohundredfortyninelnmksj callback){
        // optString and optInt return "" and 0 when a key is missing, so a call without coupon_id
        // finishes with no coupon and the flag set to 0.
        mTicketId = params.optString("coupon_id");
        selectBestCombination = params.optInt("select_best_combination");
        finishWithResult();
    }

    /**
     * 取消优惠券
     */
    @twohundredfortyninecrpucog(twohundredfortyninekuukbowz = "cancelSelectedCoupon")
    public void cancelSelectedCoupon(JSONObject params, twohundredfortyninelnmksj callback){
        // Only the coupon id is cleared here, so selectBestCombination keeps the value from the
        // last selection and is still returned.
        mTicketId = "";
        finishWithResult();
    }

    /**
     * 选择抵扣
     */
    @twohundredfortyninecrpucog(twohundredfortyninekuukbowz = "selectDeduction")
    public void selectDeduction(JSONObject params, twohundredfortyninelnmksj callback){
        Intent intent = new Intent();
        // The whole parameter object is forwarded as a JSON string for the calling screen to
        // parse.
        intent.putExtra("param_change_dachejin", params.toString());
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, intent);
        mHybridContainer.getActivity().finish();
    }
    /**
     * 刷新支付信息
     */
    @twohundredfortyninecrpucog(twohundredfortyninekuukbowz = "refreshPayInfo")
    public void refreshPayInfo(JSONObject params, twohundredfortyninelnmksj callback){
        LogUtil.fi(TAG,"refreshPayInfo");
        Intent intent = new Intent();
        intent.putExtra("param_refresh_payinfo", true);
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, intent);
        mHybridContainer.getActivity().finish();
    }

    /**
     * 完成ticket回调
     */
    private void finishWithResult(){
        Intent intent = new Intent();
        intent.putExtra("para_coupons_select", mTicketId);
        // Both extras are always sent, so the caller reads the same result shape whether a coupon
        // was picked or cancelled.
        intent.putExtra("para_select_best_combination", selectBestCombination);
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, intent);
        mHybridContainer.getActivity().finish();
    }
}
