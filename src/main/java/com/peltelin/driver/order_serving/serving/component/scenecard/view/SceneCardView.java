/*
 * Builds the scene card in code as a vertical column with a title line above a text line, starts
 * it hidden, and lets the presenter show it, hide it and fill it. Filling and visibility are
 * separate calls, so the presenter must call setViewVisible before any text it has set can be
 * seen.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse;
import com.peltelin.driver.order_serving.serving.component.scenecard.twohundredfortyninejqmaw.SceneCardPresenter;

/**
 * The scene card over the passenger card: the scene's title and text; hidden until the server
 * sends one.
 */
public class SceneCardView extends LinearLayout implements SceneCardView2 {

    private final TextView titleView;
    private final TextView contentView;
    private SceneCardPresenter presenter;

    public SceneCardView(Context context) {
        this(context, null);
    }

    public SceneCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Converts 8 dp to pixels for the current screen density, e.g. 16 px at density 2; the
        // cast drops any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        addView(titleView);
        contentView = new TextView(context);
        contentView.setTextColor(Color.parseColor("#666666"));
        addView(contentView);
        setVisibility(GONE);
    }

    @Override
    public void setPresenter(SceneCardPresenter presenter) {
        this.presenter = presenter;
    }

    public SceneCardPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setViewVisible(int visibility) {
        setVisibility(visibility);
    }

    @Override
    public void setSceneCardInfo(SceneCardResponse.Data info) {
        // A null info clears both lines rather than keeping stale text; the card's visibility is
        // left as it is.
        titleView.setText(info != null ? info.title : null);
        contentView.setText(info != null ? info.content : null);
    }
}
