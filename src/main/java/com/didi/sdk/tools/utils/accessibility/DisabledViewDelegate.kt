/*
 * Wraps a delegate: both send paths do nothing, and node info is first filled in by the wrapped
 * delegate and then overridden.
 */
package com.didi.sdk.tools.utils.accessibility

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

/**
 * 让无障碍服务忽略该 View：不发出无障碍事件，节点不可聚焦、不可点击；其余交给 [delegate]。
 */
class DisabledViewDelegate(private val delegate: View.AccessibilityDelegate) : View.AccessibilityDelegate() {

    override fun sendAccessibilityEvent(host: View, eventType: Int) {
    }

    override fun sendAccessibilityEventUnchecked(host: View, event: AccessibilityEvent) {
    }

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        delegate.onInitializeAccessibilityNodeInfo(host, info)
        // These are set after the delegate call, so the wrapped delegate cannot turn them back on.
        info.isFocusable = false
        info.isClickable = false
        info.isLongClickable = false
    }
}
