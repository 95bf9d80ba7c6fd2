/*
 * Gson model of the dGetModifiedDeparture answer; it is Serializable, so it can ride in an Intent
 * as a serializable extra. errno and errmsg come from BaseNetResponse, and the payload sits under
 * data, with each field accepting several key spellings.
 */
package com.peltelin.driver.order_serving.modifydeparture.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's answer to a passenger's departure change: the order and its new pickup point, and
 * the text announced to the driver. Handed on to the screens in the local broadcast
 * action_departure_modified_by_passenger.
 */
public class ModifyDepartureResultModel extends BaseNetResponse implements Serializable {

    @SerializedName("data")
    public Data data;

    public Data getData() {
        return data;
    }

    /**
     * Also Serializable, since serializing the outer model would otherwise fail on this nested
     * object.
     */
    public static class Data implements Serializable {
        @SerializedName(value = "oid", alternate = {"order_id", "orderId"})
        public String orderId;

        /**
         * A boxed Double, so an absent key reads as null rather than 0; lng below works the same
         * way.
         */
        @SerializedName(value = "lat", alternate = {"from_lat"})
        public Double lat;

        @SerializedName(value = "lng", alternate = {"from_lng"})
        public Double lng;

        @SerializedName(value = "addr", alternate = {"from_addr", "address"})
        public String addr;

        @SerializedName(value = "poi_id", alternate = {"from_poi_id", "poiId"})
        public String poiId;

        @SerializedName(value = "tts_text", alternate = {"ttsText", "tts"})
        public String ttsText;

        public String getOid() {
            return orderId;
        }
    }
}
