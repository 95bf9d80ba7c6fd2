/*
 * Declares the toggle service contract: an implementation is initialised once with a ToggleConfig,
 * loads the toggles, and hands out Toggle and Experiment views by key. These views keep only the
 * key and their settings. Every method call looks the toggle up again through the static Apollo
 * API, so a view obtained before loading finishes reflects later updates. Experiment views created
 * with withExp report an exposure to their ExperimentListener on each read.
 */
package com.didi.sdk.business.api;

import androidx.annotation.NonNull;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import org.json.JSONObject;

/**
 * Remote toggles and experiments as a service: set up once with a {@link ToggleConfig}, then read by
 * name. Listeners are told when the toggles change. The implementation is the one registered for
 * the service loader.
 */
public interface ToggleService {

    void init(@NonNull ToggleConfig toggleConfig);

    /**
     * Fetches the toggles from the server.
     */
    void load();

    void stop();

    Toggle get(@NonNull String key);

    /**
     * @param locToggleStatus whether the toggle is on while it has not been received
     */
    Toggle getToggle(@NonNull String key, boolean locToggleStatus);

    Experiment getExperiment(@NonNull String key, @NonNull ExperimentListener listener);

    Experiment getExperiment(@NonNull String key, boolean withExp, @NonNull ExperimentListener listener);

    void addListener(ToggleListener listener);

    void removeListener(ToggleListener listener);

    /**
     * Told that the toggles changed, without the names of those that did.
     */
    interface ToggleListener {
        void onChanged();
    }

    /**
     * Told each time an experiment handed out with withExp is read, so that the exposure can be
     * recorded.
     */
    interface ExperimentListener {
        void onExposure(String key, IExperiment experiment);
    }

    /**
     * A toggle by name; each call reads the state Apollo has now.
     */
    class Toggle implements IToggle {
        private final String key;
        private final boolean locToggleStatus;

        public Toggle(String key, boolean locToggleStatus) {
            this.key = key;
            this.locToggleStatus = locToggleStatus;
        }

        /**
         * The toggle is looked up on every call rather than cached, so the locToggleStatus
         * fallback applies each time the toggle is still absent.
         */
        private IToggle current() {
            return Apollo.getToggle(key, locToggleStatus);
        }

        @Override
        public boolean allow() {
            return current().allow();
        }

        @Override
        public IExperiment getExperiment() {
            return current().getExperiment();
        }

        @Override
        public JSONObject toJson() {
            return current().toJson();
        }
    }

    /**
     * The experiment of the toggle of that name; each call reads the state Apollo has now.
     */
    class Experiment implements IExperiment {
        private final String key;
        private final boolean withExp;
        private final ExperimentListener listener;

        /**
         * The class itself accepts a null listener even though the service methods mark it
         * NonNull; current() checks for null before calling it.
         */
        public Experiment(String key, boolean withExp, ExperimentListener listener) {
            this.key = key;
            this.withExp = withExp;
            this.listener = listener;
        }

        private IExperiment current() {
            // Unlike Toggle, no local fallback status is given to Apollo here, only the key.
            IExperiment experiment = Apollo.getToggle(key).getExperiment();
            // The exposure is reported before the value is returned, once per getter call, so
            // reading three fields reports three exposures. Without withExp or a listener, nothing
            // is reported.
            if (withExp && listener != null) {
                listener.onExposure(key, experiment);
            }
            return experiment;
        }

        @Override
        public String getTestKey() {
            // Each getter makes its own lookup, so two getters called in a row may read different
            // toggle states if Apollo updates in between.
            return current().getTestKey();
        }

        @Override
        public String getVariantName() {
            return current().getVariantName();
        }

        @Override
        public String getString(String fieldName, String defValue) {
            return current().getString(fieldName, defValue);
        }

        @Override
        public <T> T getObject(String fieldName, T defValue) {
            return current().getObject(fieldName, defValue);
        }

        @Override
        public int getInt(String fieldName, Integer defValue) {
            return current().getInt(fieldName, defValue);
        }

        @Override
        public double getDouble(String fieldName, Double defValue) {
            return current().getDouble(fieldName, defValue);
        }

        @Override
        public JSONObject toJson() {
            return current().toJson();
        }
    }
}
