/*
 * A single, eagerly created instance passes each event id and parameter map unchanged to
 * OmegaSDK.trackEvent, with no filtering or buffering of its own.
 */
package ed;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.Map;

/**
 * Reports statistics events (such as the pay requests' "pay_request_statistics") to Omega.
 */
public final class StatisticsReporter {

    private static final StatisticsReporter INSTANCE = new StatisticsReporter();

    private StatisticsReporter() {
    }

    public static StatisticsReporter getInstance() {
        return INSTANCE;
    }

    public void report(String eventId, Map<String, ?> params) {
        OmegaSDK.trackEvent(eventId, params);
    }
}
