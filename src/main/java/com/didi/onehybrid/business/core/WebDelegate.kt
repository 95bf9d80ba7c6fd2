package com.didi.onehybrid.business.core

/** The web container's delegate types. */
class WebDelegate {
    /** Told by the business agent when a third-party host is intercepted. */
    interface ThirdHostInterceptListener
}
