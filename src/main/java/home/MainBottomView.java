/*
 * Puts an accepted order on the home page in two steps: unless the caller already is MainActivity,
 * it starts MainActivity with the order ids and reuses the instance on top; then it sends a local
 * broadcast with the same ids for the home page views.
 */
package home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.MainActivity;
import com.peltelin.driver.app.HHDriverApplication;

/**
 * The bottom area of the home page, where an accepted order that has not started is shown: the
 * home page is brought to the front with the order, and its views hear of it by a local broadcast.
 */
public final class MainBottomView {

    public static final String ACTION_SHOW_ORDER = "action_main_bottom_show_order";
    public static final String EXTRA_OID = "params_oid";
    public static final String EXTRA_TRAVEL_ID = "params_travel_id";

    private static final MainBottomView INSTANCE = new MainBottomView();

    private MainBottomView() {
    }

    public static MainBottomView getInstance() {
        return INSTANCE;
    }

    public void showOrder(Activity activity, String travelId, String oid) {
        // Without an activity, the application context starts the page.
        Context context = activity != null ? activity : HHDriverApplication.getInstance();
        if (context != null && !(activity instanceof MainActivity)) {
            Intent intent = new Intent(context, MainActivity.class)
                    .putExtra(EXTRA_OID, oid)
                    .putExtra(EXTRA_TRAVEL_ID, travelId)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Starting an activity from a non-activity context needs NEW_TASK, so only the
            // fallback path adds it.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        // Sent on every call, also when no page was started, so an already open home page still
        // gets the order.
        BroadcastUtil.sendLocalBroadcast(new Intent(ACTION_SHOW_ORDER)
                .putExtra(EXTRA_OID, oid)
                .putExtra(EXTRA_TRAVEL_ID, travelId));
    }
}
