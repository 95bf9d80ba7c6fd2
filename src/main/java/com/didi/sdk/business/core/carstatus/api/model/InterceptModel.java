/*
 * Gson model of a server intercept: its type decides whether dialogInfo or otherData matters. The
 * pickup-shown flag is state the app sets on the same object after parsing.
 */
package com.didi.sdk.business.core.carstatus.api.model;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.google.gson.annotations.SerializedName;

/**
 * An intercept the server asks the app to show. type: 1-3 a dialog (dialogInfo), 4 a web page
 * (otherData.interruptUrl), 5 face verification (otherData.bizCode / faceSession), 7 the
 * audio-record guide; 0 nothing.
 */
public class InterceptModel {
    /**
     * An int, so a missing type key leaves 0, the do-nothing case.
     */
    public int type;

    @SerializedName(value = "dialog_info", alternate = {"dialogInfo"})
    public DialogServiceProvider.DialogInfo dialogInfo;

    @SerializedName(value = "other_data", alternate = {"otherData"})
    public OtherData otherData;

    /**
     * Every field of the other data is optional; a missing biz_code reads as 0 and missing strings
     * read as null.
     */
    public static class OtherData {
        @SerializedName(value = "biz_code", alternate = {"bizCode"})
        public int bizCode;
        @SerializedName(value = "face_session", alternate = {"faceSession"})
        public String faceSession;
        @SerializedName(value = "interrupt_url", alternate = {"interruptUrl"})
        public String interruptUrl;
    }

    /** The pickup dialog of this model was already shown (kept on this object, not read from JSON). */
    private transient boolean pickupDialogShown;

    public int getType() {
        return type;
    }

    public boolean isPickupDialogShown() {
        return pickupDialogShown;
    }

    /**
     * The flag is transient, so Gson neither reads nor writes it; it lasts only as long as this
     * instance, and a re-parsed model starts at false.
     */
    public void setPickupDialogShown(boolean shown) {
        this.pickupDialogShown = shown;
    }
}
