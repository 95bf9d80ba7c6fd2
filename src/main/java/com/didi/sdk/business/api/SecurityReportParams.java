/*
 * Immutable pair built once and read at the security SDK's init. Both values are fixed at
 * construction, so another mode needs a new instance.
 */
package com.didi.sdk.business.api;

import android.app.Application;

/**
 * What {@link ISecurityReportService#init} hands to the security SDK: the application and whether
 * the SDK reports in its COM mode (else UNCOM).
 */
public final class SecurityReportParams {

    private final Application application;
    private final boolean comMode;

    public SecurityReportParams(Application application, boolean comMode) {
        this.application = application;
        this.comMode = comMode;
    }

    public Application getApplication() {
        return application;
    }

    public boolean useComMode() {
        return comMode;
    }
}
