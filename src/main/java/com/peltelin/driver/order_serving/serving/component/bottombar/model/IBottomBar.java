/*
 * Callback for a full slide of the bottom bar; BottomBarPresenter invokes it with a null Bundle.
 */
package com.peltelin.driver.order_serving.serving.component.bottombar.model;

import android.os.Bundle;

public interface IBottomBar {
    /**
     * 底部滑动则执行
     */
    void onActionTriggered(Bundle param);
}
