/*
 * Hosts the trip-end page. onCreate checks the order id from the intent and starts
 * TripEndPresenter, which loads the detail and calls showInfo and showBottomBar back on this
 * activity. showInfo swaps between the detail and cancel sub views as the cancelled flag changes,
 * gives each sub view its own TripEndDetailPresenter and rebinds it on every detail. The back key
 * and onDestroy both go through the presenters, with the detail presenter handled first.
 */
package com.peltelin.driver.order_serving.tripend.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.business.api.serving.order.OrderConstants;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.ServingOmegaUtil;
import com.peltelin.driver.order_serving.tripend.TripEndContract;
import com.peltelin.driver.order_serving.tripend.model.TripEndInfo;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;
import com.peltelin.driver.order_serving.tripend.presenter.TripEndDetailPresenter;
import com.peltelin.driver.order_serving.tripend.presenter.TripEndPresenter;

/**
 * The trip-end page of an order: it asks the server for the trip's detail ({@link TripEndPresenter})
 * and shows it, the fees included, in the detail view or, for a cancelled order, the cancel view
 * ({@link TripEndDetailPresenter}: countdown, dialogs, identity checks, going on or offline). The
 * bottom bar holds the page's text, the close button (plain trip end only) and the help entry.
 */
public class TripEndActivity extends AppCompatActivity {

    private static final String TAG = "TripEndActivity -> ";

    public static final String EXTRA_SCENE = "params_scene";
    public static final String EXTRA_OID = OrderConstants.Keys.OrderKeys.OID_KEY;
    public static final String EXTRA_TRAVEL_ID = OrderConstants.Keys.OrderKeys.TRAVEL_ID_KEY;

    private TripEndPresenter presenter;
    private TripEndDetailPresenter detailPresenter;
    /**
     * Either TripEndDetailView or TripEndCancelView; its class tells showInfo which kind is on
     * screen.
     */
    private TripEndContract.SubView subView;

    private FrameLayout container;
    private TextView descView;
    private View closeButton;
    private View helpButton;

    /**
     * Opens the trip-end page of the order. scene: 1 the plain trip end, 2 with the countdown to
     * the next order, 3 with the countdown and the identity checks.
     */
    public static void start(Activity activity, int scene, String oid, String travelId) {
        // A null activity is only logged, so no page opens and the caller is not told.
        Context context = activity;
        if (context == null) {
            ErrorReporter.getInstance().info(TAG + "start without activity, oid = " + oid);
            return;
        }
        Intent intent = new Intent(context, TripEndActivity.class);
        intent.putExtra(EXTRA_SCENE, scene);
        intent.putExtra(EXTRA_OID, oid);
        intent.putExtra(EXTRA_TRAVEL_ID, travelId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_main_activity_trip_end);
        container = findViewById(R.id.trip_end_container);
        descView = findViewById(R.id.trip_end_desc);
        closeButton = findViewById(R.id.trip_end_close);
        helpButton = findViewById(R.id.trip_end_help);

        Intent intent = getIntent();
        String oid = intent.getStringExtra(EXTRA_OID);
        // Without an order id the page closes before any presenter is made, so onDestroy finds
        // both presenters null.
        if (TextUtils.isEmpty(oid)) {
            ErrorReporter.getInstance().info(TAG + "no order id, closing");
            finish();
            return;
        }
        // The new object is not kept here; the next line reads the presenter field, which only
        // setPresenter assigns, so that field has to be set by then.
        new TripEndPresenter(this);
        // A missing scene extra falls back to 1, the plain trip end; initTrip then gets the scene
        // read back from the presenter.
        presenter.setSupportScene(intent.getIntExtra(EXTRA_SCENE, 1));
        presenter.onCreate();
        presenter.initTrip(oid, presenter.getSupportScene(), intent.getStringExtra(EXTRA_TRAVEL_ID));
    }

    public void setPresenter(TripEndPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Shows the trip's detail: the cancel view for a cancelled order, else the detail view; the
     * countdown (re)starts with each detail.
     */
    public void showInfo(int scene, TripEndInfo info) {
        TripEndDetail detail = info != null ? info.getTripEndDetail() : null;
        if (detail == null || isFinishing()) {
            return;
        }
        boolean cancelled = detail.isCancelled();
        // A new sub view is built on the first detail and whenever the cancelled state flips; for
        // example, a finished trip later reported as cancelled replaces TripEndDetailView with
        // TripEndCancelView, while two details of the same kind reuse the view.
        boolean firstView = subView == null
                || cancelled != (subView instanceof TripEndCancelView);
        if (firstView) {
            // The old detail presenter is destroyed before its view is removed, so it stops
            // driving a view that is gone.
            if (detailPresenter != null) {
                detailPresenter.onDestroy();
            }
            container.removeAllViews();
            View view = cancelled ? new TripEndCancelView(this) : new TripEndDetailView(this);
            container.addView(view, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            subView = (TripEndContract.SubView) view;
            detailPresenter = new TripEndDetailPresenter(subView, presenter);
            detailPresenter.onCreate();
        }
        if (cancelled) {
            detailPresenter.bindCancelView(info);
        } else {
            detailPresenter.bindDetail(info, scene);
        }
        // Runs for every detail, while the auto jump is scheduled only when a sub view was just
        // built, so repeated details of the same kind do not schedule it again.
        detailPresenter.startCountDown();
        if (firstView) {
            detailPresenter.scheduleAutoJump();
        }
    }

    /** The bottom bar: the page's text, the close button (null: not closable) and the help entry. */
    public void showBottomBar(String desc, View.OnClickListener close, View.OnClickListener action) {
        descView.setText(desc);
        // A null close listener hides the button, and onBackPressed then sends the back key to the
        // detail presenter instead of closing the page.
        closeButton.setVisibility(close != null ? View.VISIBLE : View.GONE);
        closeButton.setOnClickListener(close);
        helpButton.setOnClickListener(action);
    }

    public String getPageId() {
        return ServingOmegaUtil.PAGE_TYPE_TRIP_END;
    }

    @Override
    public void onBackPressed() {
        if (closeButton != null && closeButton.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else if (detailPresenter != null) {
            // The driver must choose: going on or stopping.
            detailPresenter.showDoneDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The sub view's presenter goes first, then the page presenter; either one is null if
        // onCreate returned early or no detail arrived.
        if (detailPresenter != null) {
            detailPresenter.onDestroy();
            detailPresenter = null;
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
