/*
 * Gson model whose title also accepts the plain key title. isReplied stays 0 when absent, so the
 * evaluation counts as unanswered, and the choice list may be null.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The driver's satisfaction evaluation of the trip: its title, the choices and whether the driver
 * already answered (isReplied 1).
 */
public class FeedbackSatisfaction implements Serializable {

    @SerializedName(value = "title_evaluate", alternate = {"titleEvaluate", "title"})
    public String titleEvaluate;

    @SerializedName(value = "is_replied", alternate = {"isReplied"})
    public int isReplied;

    @SerializedName(value = "content_evaluate", alternate = {"contentEvaluateCollection", "content_evaluate_collection"})
    public List<ContentEvaluate> contentEvaluateCollection;
}
