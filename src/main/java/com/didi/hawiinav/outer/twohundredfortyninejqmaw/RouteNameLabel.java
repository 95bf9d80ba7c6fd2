/*
 * Shows the current road name as a bold label with an animated icon, pinned near the bottom of the
 * map view and centered between horizontal insets. The animating flag, set by updateFrom, lets a
 * temporary text and a running icon animation take over the label. While it is set, new road names
 * and visibility requests are only stored, and they are applied when the animation ends. Unnamed
 * roads, empty names and ramp names are always kept hidden outside the animation. After destroy,
 * the view fields are null, so no other method may be called.
 */
package com.didi.hawiinav.outer.twohundredfortyninejqmaw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.hawaii.utils.BitmapUtil;
import com.didi.map.hawiinavsdk.R;
import com.didi.map.outer.map.DidiMap;
import com.didi.navi.core.model.RouteLabelInfo;

public class RouteNameLabel {

    private static final String UNNAMED_ROAD      = "无名路";
    private static final String RAMP_NAME         = "匝道";
    private static final int DAY_TEXT_COLOR       = 0xff282e37;
    private static final int NIGHT_TEXT_COLOR     = 0xffe9edf5;
    private static final String DAY_BG_ASSET      = "map/cur_route_name.9.png";
    private static final String NIGHT_BG_ASSET    = "map/cur_route_name_night.9.png";

    private final Context context;
    private LinearLayout container;
    private TextView nameView;
    private ImageView icon;
    private AnimationDrawable iconAnimation;
    private DidiMap map;
    private boolean shouldShow;
    private String routeName;

    private boolean animating = false;
    private int bottomMargin = 0;
    private int anchorLeft = 0;
    private int anchorRight = 0;

    public RouteNameLabel(Context context, DidiMap map) {
        this.context = context;
        this.map = map;
        buildViews();
    }

    private void buildViews() {
        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
        nameView.setGravity(Gravity.CENTER);
        nameView.setSingleLine();
        nameView.setText("");
        // Padding is given in raw pixels, while the text size is in dip.
        nameView.setPadding(12, 0, 12, 0 + 2);
        nameView.getPaint().setFakeBoldText(true);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER);
        container.setLayoutParams(lp);

        icon = new ImageView(context);
        container.addView(icon, lp);

        container.addView(nameView, lp);

        icon.setVisibility(View.GONE);

        final FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        rlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // The label is added to the map's view at construction time, so the map must already have
        // that view ready.
        map.v().addView(container, rlp);

        updateIcon(icon, false);
        applyTheme(false);
    }

    private void applyTheme(boolean nightMode) {

        // The text color is set outside the try block, so it still changes if the background asset
        // fails to load, although the icon update is then skipped.
        nameView.setTextColor(nightMode ? NIGHT_TEXT_COLOR : DAY_TEXT_COLOR);

        try {
            Bitmap bitmapFromAsset = BitmapUtil.getBitmapFromAsset(context,
                    nightMode ? NIGHT_BG_ASSET : DAY_BG_ASSET);
            NinePatchDrawable drawableFromFlow = BitmapUtil.getNinePathDrawableFromBitmap(context, bitmapFromAsset);
            container.setBackgroundDrawable(drawableFromFlow);

            updateIcon(icon, nightMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The name is always stored for later restoring. This method only ever hides the container,
     * and showing it again is left to setShouldShow or updateFrom.
     */
    public void setRouteName(String name) {
        this.routeName = name;
       
        if (isUnnamed(name)) {
            container.setVisibility(View.GONE);
        }
        // While the label animation is running, the shown text belongs to it
        if (!animating) {
            nameView.setText(name);
        }

        updatePosition(anchorLeft, anchorRight, bottomMargin);
    }

    private boolean isUnnamed(String name) {
        return TextUtils.isEmpty(name) || UNNAMED_ROAD.equals(name) || RAMP_NAME.equals(name);
    }

    public void setNightMode(boolean isNightMode) {
        applyTheme(isNightMode);
    }

    /**
     * The bottom margin is the bottom anchor minus 6 pixels, so an anchorBottom of 120 gives 114.
     * The left and right anchors are kept for later repositioning.
     */
    public void setAnchor(int anchorLeft, int anchorTop, int anchorRight, int anchorBottom) {
        int bottomMargin = anchorBottom;
        bottomMargin = bottomMargin - 6;
        this.bottomMargin = bottomMargin;
        this.anchorLeft = anchorLeft;
        this.anchorRight = anchorRight;
        updatePosition(anchorLeft, anchorRight, this.bottomMargin);
    }

    // Centers the label horizontally between the left and right insets
    private void updatePosition(int anchorLeft, int anchorRight, int bottomMargin) {
        final FrameLayout.LayoutParams rlp = (FrameLayout.LayoutParams) container.getLayoutParams();
        if (rlp != null) {
            int width;
            if (map != null) {
                // The map view's width is used when a map exists, and the screen width is the
                // fallback.
                width = map.v().getWidth();
            } else {
                width = context.getResources().getDisplayMetrics().widthPixels;
            }

            container.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int labelWidth = container.getMeasuredWidth();
            rlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
            rlp.leftMargin = anchorLeft + (width - anchorLeft - anchorRight) / 2 - labelWidth / 2;
            rlp.bottomMargin = bottomMargin;
            container.setLayoutParams(rlp);
        }
    }

    private void updateIcon(ImageView view, boolean isNightMode) {
        // The old animation is stopped before its drawable is replaced. The new drawable is then
        // started or stopped to match the current flag, so a theme switch during an animation
        // keeps the icon moving.
        if (null != iconAnimation) iconAnimation.stop();
        view.setImageResource(isNightMode ? R.drawable.vdr_night_icon_animate
                : R.drawable.vdr_day_icon_animate);
        iconAnimation = (AnimationDrawable) view.getDrawable();

        if (animating) {
            iconAnimation.start();
        } else {
            iconAnimation.stop();
        }
    }


    public void setShouldShow(boolean flag) {
        // The check uses the text currently shown, not the stored route name, so it also applies
        // to the text shown during an animation.
        if (isUnnamed(nameView.getText().toString())) {
            flag = false;
        }
        this.shouldShow = flag;

        // While animating, the flag is only recorded, and updateFrom applies it when the animation
        // ends.
        if (animating) {
            return;
        }

        int vis = flag ? View.VISIBLE : View.GONE;
        if (container.getVisibility() != vis) {
            container.setVisibility(vis);

        }
    }

    /**
     * Measures the container on every call, so the height in pixels reflects the current text and
     * icon.
     */
    public float getLabelHeight() {
        container.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        float v = container.getMeasuredHeight();
        return v;
    }

    public void updateFrom(RouteLabelInfo measurementInfo) {

        if (measurementInfo.show) {
            container.setVisibility(View.VISIBLE);
            icon.setVisibility(View.VISIBLE);
            nameView.setText(measurementInfo.text);
            animating = true;
            if (null != iconAnimation) iconAnimation.start();
        } else {
            // Restores the state that was held back during the animation: the stored name, and
            // visibility only if it was requested and the name is a real road name.
            boolean shouldShow = this.shouldShow && !isUnnamed(routeName);
            container.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
            icon.setVisibility(View.GONE);
            nameView.setText(routeName);
            animating = false;
            if (null != iconAnimation) iconAnimation.stop();
        }
        // Repositions in both branches, because the text width, and therefore the centered left
        // margin, has just changed.
        updatePosition(anchorLeft, anchorRight, bottomMargin);
    }

    public void destroy() {
        map.v().removeView(container);
        container = null;
        nameView = null;
        map = null;
    }

}
