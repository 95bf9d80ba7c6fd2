/*
 * Gson maps the server's JSON onto this response; the card's fields sit under "data", and the view
 * reads its title and content.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of dGetSceneCard: the scene card of the order (a title and a text for the driver's
 * current scene, e.g. airport or station pickup).
 */
public class SceneCardResponse extends BaseNetResponse {

    @SerializedName("data")
    public Data data;

    /**
     * Null when the answer carried no "data"; the view then clears both texts.
     */
    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        @SerializedName("title")
        public String title;

        @SerializedName("content")
        public String content;

        @SerializedName("icon")
        public String icon;
    }
}
