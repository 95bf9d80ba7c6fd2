/*
 * Wraps whatever AssistantWindowService implementation the foundation ServiceLoader yields in a
 * lazily created singleton and forwards every call to it. When the loader yields null, each void
 * method does nothing and each boolean query returns false. Callers can therefore use the window
 * API without first checking whether an implementation exists.
 */
package com.didi.sdk.business.core.assistantwindow.api;

import com.didichuxing.foundation.spi.ServiceLoader;

public final class AssistantWindowServiceImpl implements AssistantWindowService {

    /**
     * Resolved once in the constructor and never reassigned; it may be null, so every method
     * checks it before forwarding.
     */
    private final AssistantWindowService delegate;

    /**
     * The holder class is initialized on the first call, so the ServiceLoader lookup runs then,
     * and JVM class-initialization locking keeps it to one instance across threads.
     */
    public final static AssistantWindowServiceImpl getInstance() {
        return InstanceHolder.instance;
    }

    private AssistantWindowServiceImpl() {
        this.delegate = (AssistantWindowService) ServiceLoader.load(AssistantWindowService.class)
                .get();
    }

    @Override
    public final boolean isShowing() {
        // Reads the field into a local before the null check; the other boolean methods follow the
        // same pattern and answer false when there is no delegate.
        AssistantWindowService cannotCallback = this.delegate;
        return cannotCallback != null && cannotCallback.isShowing();
    }

    @Override
    public final boolean isHidden() {
        AssistantWindowService cannotCallback = this.delegate;
        return cannotCallback != null && cannotCallback.isHidden();
    }

    @Override
    public final void addCallback(AssistantWindowService.Callback2 callback) {
        // Without a delegate the call is skipped silently, so the callback is never registered and
        // will never fire; the other void methods skip their forward in the same way.
        AssistantWindowService cannotCallback = this.delegate;
        if (cannotCallback != null) {
            cannotCallback.addCallback(callback);
        }

    }

    @Override
    public final void addShowCallback(AssistantWindowService.Callback2 callback) {
        AssistantWindowService cannotCallback = this.delegate;
        if (cannotCallback != null) {
            cannotCallback.addShowCallback(callback);
        }

    }

    @Override
    public final void hide() {
        AssistantWindowService cannotCallback = this.delegate;
        if (cannotCallback != null) {
            cannotCallback.hide();
        }

    }

    @Override
    public final boolean isMinimized() {
        AssistantWindowService cannotCallback = this.delegate;
        return cannotCallback != null && cannotCallback.isMinimized();
    }

    @Override
    public final void show() {
        AssistantWindowService cannotCallback = this.delegate;
        if (cannotCallback != null) {
            cannotCallback.show();
        }

    }

    @Override
    public final void removeCallback(AssistantWindowService.Callback2 cb2) {
        AssistantWindowService cannotCallback = this.delegate;
        if (cannotCallback != null) {
            cannotCallback.removeCallback(cb2);
        }

    }

    @Override
    public final boolean isRestorable() {
        AssistantWindowService cannotCallback = this.delegate;
        return cannotCallback != null && cannotCallback.isRestorable();
    }

    @Override
    public final void release() {
        AssistantWindowService cannotCallback = this.delegate;
        if (cannotCallback != null) {
            cannotCallback.release();
        }

    }

    @Override
    public final void restore() {
        AssistantWindowService cannotCallback = this.delegate;
        if (cannotCallback != null) {
            cannotCallback.restore();
        }

    }

    @Override
    public final void addActivityListener(AssistantWindowEvents.ActivityListener callback2) {
        AssistantWindowService cannotCallback = this.delegate;
        if (cannotCallback != null) {
            cannotCallback.addActivityListener(callback2);
        }

    }

    @Override
    public final boolean isMessageNoticeEnabled() {
        AssistantWindowService cannotCallback = this.delegate;
        return cannotCallback != null && cannotCallback.isMessageNoticeEnabled();
    }

    /**
     * Holder idiom: instance is built in this static initializer when getInstance first touches
     * InstanceHolder, not when the outer class is loaded.
     */
    private static final class InstanceHolder {
        static final AssistantWindowServiceImpl instance;

        static {
            AssistantWindowServiceImpl created = new AssistantWindowServiceImpl();
            instance = created;
        }
    }
}
