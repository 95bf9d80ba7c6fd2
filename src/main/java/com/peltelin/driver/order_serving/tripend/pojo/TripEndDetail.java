/*
 * Gson model of the trip-end response that TripEndActivity, TripEndDetailView and
 * TripEndCancelView bind from. Most fields accept both snake_case and camelCase keys, and some
 * accept a third name such as fee_list or soter, so any of these spellings fills the same field.
 * The nested OrderInfo, FeeItem and PopInfo classes hold the order, the fee rows and a dialog to
 * show.
 */
package com.peltelin.driver.order_serving.tripend.pojo;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.EvaluateInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The trip-end page's data as the server sends it (NTripDetailResponse.data): the order, the
 * fees, the cancel information of a cancelled order, the countdown, the reminders and dialogs,
 * the identity checks and the evaluation.
 */
public class TripEndDetail {

    /** The scene the server chose for the page (1, 2 or 3); 0 keeps the requested one. */
    @SerializedName("scene")
    public int scene;

    @SerializedName(value = "order_info", alternate = {"orderInfo"})
    public OrderInfo orderInfo;

    /** The total fee, as the server formats it (e.g. "35.50"). */
    @SerializedName(value = "total_fee", alternate = {"totalFee"})
    public String totalFee;

    /** The text before the total fee (e.g. "Fare"). */
    @SerializedName(value = "fee_title", alternate = {"feeTitle"})
    public String feeTitle;

    /**
     * Each item becomes one row in the fee list; null items are skipped when bound, and a null
     * list shows no rows.
     */
    @SerializedName(value = "fee_detail", alternate = {"feeDetail", "fee_list"})
    public List<FeeItem> feeDetail;

    /** The text of the page's bottom bar. */
    @SerializedName(value = "trip_desc", alternate = {"tripDesc"})
    public String tripDesc;

    /**
     * Raw flag; read it through isCancelled(), which counts only 1 as cancelled.
     */
    @SerializedName(value = "is_cancelled", alternate = {"isCancelled"})
    public int isCancelled;

    @SerializedName(value = "cancel_title", alternate = {"cancelTitle"})
    public String cancelTitle;

    @SerializedName(value = "cancel_desc", alternate = {"cancelDesc"})
    public String cancelDesc;

    @SerializedName(value = "customer_link", alternate = {"customerLink"})
    public String customerLink;

    /** Format of the countdown text with one integer (seconds), e.g. "Next order in %d s". */
    @SerializedName(value = "countdown_title", alternate = {"countdownTitle"})
    public String countdownTitle;

    @SerializedName(value = "countdown_seconds", alternate = {"countdownSeconds"})
    public int countdownSeconds;

    /** Reminder shown once before finishing or discarding (null once shown). */
    @SerializedName(value = "dest_remind", alternate = {"destRemind"})
    public String destRemind;

    @SerializedName(value = "pop_info", alternate = {"popInfo"})
    public PopInfo popInfo;

    @SerializedName(value = "soter_detail", alternate = {"soterDetail", "soter"})
    public SoterDetail soterDetail;

    @SerializedName(value = "evaluate_info", alternate = {"evaluateInfo"})
    public EvaluateInfo evaluateInfo;

    /** Text spoken to the driver when the detail arrives. */
    @SerializedName(value = "play_txt", alternate = {"playTxt"})
    public String playTxt;

    /**
     * Only the value 1 means cancelled; 0, 2 or any other value makes TripEndActivity.showInfo
     * pick the detail view instead of the cancel view.
     */
    public boolean isCancelled() {
        return isCancelled == 1;
    }

    public static class OrderInfo implements Serializable {
        /**
         * The id arrives as oid or order_id, and the status as status or order_status;
         * TripEndInfo.getOrderStatus reads 0 when the whole block is missing.
         */
        @SerializedName(value = "oid", alternate = {"order_id"})
        public String oid;

        @SerializedName(value = "status", alternate = {"order_status"})
        public int status;

        /**
         * Both addresses feed the route line of TripEndDetailView.formatOrder, which shows a
         * missing one as empty text.
         */
        @SerializedName(value = "from_addr", alternate = {"fromAddr"})
        public String fromAddr;

        @SerializedName(value = "to_addr", alternate = {"toAddr"})
        public String toAddr;

        @SerializedName(value = "passenger_name", alternate = {"passengerName"})
        public String passengerName;
    }

    /**
     * One fee row, formatted by TripEndDetailView.bindFees from name and value, with empty text in
     * place of null; for example, name "Tolls" and value "5.00" give one row holding both.
     */
    public static class FeeItem implements Serializable {
        @SerializedName(value = "name", alternate = {"title"})
        public String name;

        @SerializedName(value = "value", alternate = {"fee"})
        public String value;
    }

    /** A dialog to show before the driver goes on (hookInfo). */
    public static class PopInfo {
        @SerializedName(value = "hook_info", alternate = {"hookInfo"})
        public DialogServiceProvider.DialogInfo hookInfo;
    }
}
