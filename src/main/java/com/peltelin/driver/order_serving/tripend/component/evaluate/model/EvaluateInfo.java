/*
 * Gson model that also accepts the alternate key names. Any absent part stays null, so readers
 * must check the questionnaire list and the satisfaction before using them. It is Serializable so
 * it can travel in a Bundle or an Intent.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The evaluation part of the trip detail: the questionnaire (if any), the satisfaction evaluation
 * and the text of the entry to review it.
 */
public class EvaluateInfo implements Serializable {

    @SerializedName(value = "feedback_questionnaire", alternate = {"feedbackQuestionnaireList", "feedback_questionnaire_list"})
    public List<FeedbackQuestionnaire> feedbackQuestionnaireList;

    @SerializedName(value = "feedback_satisfaction", alternate = {"feedbackSatisfaction"})
    public FeedbackSatisfaction feedbackSatisfaction;

    @SerializedName(value = "feedback_change_text", alternate = {"feedbackChangeText"})
    public String feedbackChangeText;
}
