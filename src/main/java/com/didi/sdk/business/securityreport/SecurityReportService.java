/*
 * Exposes SecurityReportHelper through the ISecurityReportService interface and is registered as
 * that interface's service provider, so callers look it up by the interface. Each method unwraps
 * its arguments and delegates to the helper, while the Callbacks object handles start, extra
 * reports and touch events.
 */
package com.didi.sdk.business.securityreport;

import android.view.MotionEvent;

import com.didi.sdk.business.api.ISecurityReportService;
import com.didi.sdk.business.api.SecurityReportParams;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(value = ISecurityReportService.class)
public class SecurityReportService implements ISecurityReportService {


    /**
     * One Callbacks instance is created per service object and returned on every getCallbacks
     * call.
     */
    private final ISecurityReportService.Callbacks callbacks = new SecurityCallbacks();

    @Override
    public void init(SecurityReportParams securityReportInfo) {
        // The params object must be non-null; its application and COM-mode flag go to the helper
        // unchanged.
        SecurityReportHelper.init(securityReportInfo.getApplication(), securityReportInfo.useComMode());
    }

    @Override
    public void reportGrabOrderJoin(String message) {
        SecurityReportHelper.reportGrabOrderJoin(message);
    }

    @Override
    public void reportGrabOrder(String message) {
        SecurityReportHelper.reportGrabOrder(message);
    }

    @Override
    public void reportRefuseOrder(String message) {
        SecurityReportHelper.reportRefuseOrder(message);
    }

    @Override
    public void reportSpeedOrder(String message) {
        SecurityReportHelper.reportSpeedOrder(message);
    }

    @Override
    public void reportStartCharge(String message) {
        SecurityReportHelper.reportStartCharge(message);
    }

    @Override
    public void reportStopCharge(String message) {
        SecurityReportHelper.reportStopCharge(message);
    }

    @Override
    public String getSecureValue(String data) {
        return SecurityReportHelper.getSecureValue(data);
    }

    @Override
    public ISecurityReportService.Callbacks getCallbacks() {
        return callbacks;
    }

    /**
     * Has no state of its own, and each method calls the matching static helper method, so all
     * instances behave the same.
     */
    static class SecurityCallbacks implements ISecurityReportService.Callbacks {
        @Override
        public void start() {
            SecurityReportHelper.start();
        }

        @Override
        public void reportExtra(String message) {
            SecurityReportHelper.reportExtra(message);
        }

        @Override
        public void reportTouchEvent(MotionEvent event) {
            SecurityReportHelper.reportTouchEvent(event);
        }
    }
}
