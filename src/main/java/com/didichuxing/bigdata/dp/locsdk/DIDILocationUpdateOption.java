/*
 * Value object for one continuous-locating request: the interval mode (NORMAL unless set), a
 * module key or token, and an enabled flag. It only stores these values.
 */
package com.didichuxing.bigdata.dp.locsdk;

/**
 * What a caller asks of continuous locating: how often, for which business module.
 * A request without a module key is refused (error 202).
 */
public class DIDILocationUpdateOption {

    /**
     * Update interval modes, from fastest to slowest.
     */
    public enum IntervalMode {
        /**
         * Each mode is slower than the one before: 500, 1000, 3000, 9000, 36000 and 72000 ms,
         * steps of x2, x3, x3, x4 and x2.
         */
        SUPER_HIGH_FREQUENCY(500L),
        HIGH_FREQUENCY(1000L),
        NORMAL(3000L),
        LOW_FREQUENCY(9000L),
        BATTERY_SAVE(36000L),
        MORE_BATTERY_SAVE(72000L);

        private final long interval;

        IntervalMode(long interval) {
            this.interval = interval;
        }

        /** The interval in milliseconds. */
        public long getInterval() {
            return interval;
        }

        /** The interval in milliseconds, as the GPS layer stores it. */
        public long getValue() {
            return interval;
        }
    }

    private IntervalMode intervalMode = IntervalMode.NORMAL;
    private String moduleKey;
    private String token;
    private boolean enabled = true;

    public IntervalMode getIntervalMode() {
        return intervalMode;
    }

    public void setIntervalMode(IntervalMode intervalMode) {
        this.intervalMode = intervalMode;
    }

    /** The module key; the API token authorizes the module when no key was set. */
    public String getModuleKey() {
        // Falls back to the token only when the key is null. For example, key null and token "abc"
        // gives "abc", key "" gives "", and both null gives null.
        return moduleKey != null ? moduleKey : token;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        // Prints the raw moduleKey field, not the token fallback, so a token-only option shows
        // moduleKey=null; the token itself is never printed.
        return "DIDILocationUpdateOption{mode=" + intervalMode + ", moduleKey=" + moduleKey + ", enabled=" + enabled + "}";
    }
}
