/*
 * Gson model of the server's identity-check block, with one part for a face check and one for a
 * voice check, each carrying its status, business code and session.
 */
package com.peltelin.driver.order_serving.tripend.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The identity checks the server asks for before the driver takes the next order: a face check
 * and a voice check (status 4: the check is required).
 */
public class SoterDetail implements Serializable {

    @SerializedName("face")
    public Face face;

    @SerializedName("voice")
    public Voice voice;

    public static class Face implements Serializable {
        @SerializedName("status")
        public int status;

        /** When set, the check is done on this web page instead of in the app. */
        @SerializedName(value = "guide_page", alternate = {"guidePage"})
        public String guidePage;

        @SerializedName("title")
        public String title;

        @SerializedName("content")
        public String content;

        /**
         * Each field takes the snake_case key or its camelCase alternate; a missing key leaves
         * numbers at 0 and strings null.
         */
        @SerializedName(value = "biz_code", alternate = {"bizCode"})
        public int bizCode;

        /**
         * Also filled from a plain session_id key, and the voice part reads its session the same
         * way.
         */
        @SerializedName(value = "face_session", alternate = {"faceSession", "session_id"})
        public String faceSession;

        /** Milliseconds after which the page goes on by itself (below 1000: never). */
        @SerializedName(value = "auto_jump_in", alternate = {"autoJumpIn"})
        public long autoJumpIn;
    }

    public static class Voice implements Serializable {
        @SerializedName("status")
        public int status;

        @SerializedName(value = "biz_code", alternate = {"bizCode"})
        public int bizCode;

        @SerializedName(value = "voice_session", alternate = {"voiceSession", "session_id"})
        public String voiceSession;
    }
}
