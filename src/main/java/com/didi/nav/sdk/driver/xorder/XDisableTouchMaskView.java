/*
 * Shows a full-size mask that swallows every touch while a close control is held down, and lets
 * touches through again otherwise. It registers as a NavTouchToCloseView.TouchToCloseListener. The
 * close control's status callbacks set or clear a single flag. onTouchEvent reads that flag on
 * each event to decide whether to consume it. enableTouch and onTouchToCloseViewGone clear the
 * flag directly.
 */
package com.didi.nav.sdk.driver.xorder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;
import com.didi.nav.sdk.common.widget.fullv2.NavTouchToCloseView;

import l8.LogUtil;

/**
 * 遮罩视图：关闭控件被按下期间拦截并消费触摸事件
 */
public class XDisableTouchMaskView extends FrameLayout implements NavTouchToCloseView.TouchToCloseListener {
    public static final String TAG = "XDisableTouchMaskView";
    /**
     * True only from an ACTION_DOWN status until the next status change, an enableTouch call or
     * onTouchToCloseViewGone; it starts false, so a fresh mask lets touches through.
     */
    public boolean mDisableTouch = false;

    public XDisableTouchMaskView(Context context) {
        this(context, null);
    }

    public XDisableTouchMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public XDisableTouchMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {

    }

    @Override
    public void onCloseStatusChanged(DiDiNavigationContract.TouchToCloseStatus status) {
        // ACTION_DOWN时拦截消费事件，其余状态恢复
        if (status == DiDiNavigationContract.TouchToCloseStatus.ACTION_DOWN) {
            mDisableTouch = true;
        } else {
            mDisableTouch = false;
        }
        LogUtil.info(TAG, "onCloseStatusChanged: set mDisableTouch:" + mDisableTouch + ", status:" + status);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 禁用触摸时消费所有事件，不传递到下层
        if (mDisableTouch) {
            return true;
        }
        // When not disabled, the default FrameLayout handling applies, which for a non-clickable
        // view returns false and lets the event reach the views below.
        return super.onTouchEvent(event);
    }

    /**
     * 恢复触摸事件
     */
    public void enableTouch(String reason) {
        // The reason string appears only in the log line, which shows what cleared the flag.
        mDisableTouch = false;
        LogUtil.info(TAG, "enableTouch("+reason+"): set mDisableTouch:" + false);
    }

    /**
     * 关闭控件隐藏后恢复触摸事件
     */
    @Override
    public void onTouchToCloseViewGone() {
        mDisableTouch = false;
        LogUtil.info(TAG, "onTouchToCloseViewGone: set mDisableTouch:" + false);
    }
}
