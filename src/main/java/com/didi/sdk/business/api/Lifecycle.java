/*
 * Namespace only: the private constructors of Lifecycle and Callbacks keep either from being made,
 * so the nested observer interface is the one usable type.
 */
package com.didi.sdk.business.api;

/**
 * Holder of the app-state callback types.
 */
public final class Lifecycle {

    private Lifecycle() {
    }

    public static final class Callbacks {

        private Callbacks() {
        }

        /** Told when the driver's audit state changes (CommonParams.getAuditor()). */
        public interface ProcessObserver {
            void onAuditStateChanged(boolean isAudited);
        }
    }
}
