/*
 * Gson model of the drunk reminder answer; data is null when the reply has no data object.
 */
package com.peltelin.driver.order_serving.serving.component.drunkwake.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of dDrunkReminder: how long the drunk passenger is expected to need to sober up, and the
 * reminder text.
 */
public class DrunkWakeInfo extends BaseNetResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        /**
         * Stays 0 when the reply omits wake_seconds, since it is a primitive int.
         */
        @SerializedName("wake_seconds")
        public int wakeSeconds;

        @SerializedName("text")
        public String text;
    }
}
