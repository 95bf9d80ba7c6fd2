/*
 * Gson model of one choice, filled from either snake_case or camelCase keys. Missing numbers stay
 * 0, so an absent is_chosen reads as not chosen. It is Serializable so it can go into a Bundle, as
 * EvaluateDialogFragment's data argument does.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One choice of the satisfaction evaluation (e.g. satisfied / not satisfied): its state, icon and
 * texts, and whether the driver chose it (1).
 */
public class ContentEvaluate implements Serializable {

    /** The choice's value sent back on submit (3: satisfied). */
    @SerializedName(value = "state_evaluate", alternate = {"stateEvaluate"})
    public int stateEvaluate;

    @SerializedName(value = "is_chosen", alternate = {"isChosen"})
    public int isChosen;

    @SerializedName(value = "icon_text", alternate = {"iconText"})
    public String iconText;

    @SerializedName(value = "icon_unchose_url", alternate = {"iconUnchoseUrl"})
    public String iconUnchoseUrl;

    /** Text shown once the choice was made. */
    @SerializedName(value = "explain_text", alternate = {"explainText"})
    public String explainText;
}
