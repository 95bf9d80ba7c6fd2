/*
 * Gson model of one question with a nested Answer type. Numeric fields absent from the answer stay
 * 0, which means unanswered and not chosen. questionId, questionBody and questionStage, together
 * with an answer's answerState and answerText, match the parameters of
 * EvaluateAnswerSubmitter.submit and EvaluateContentView.bindQuestion.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One question of the trip's questionnaire: the question, its answers and whether it was answered
 * (questionAnswerStatus 1; the chosen answer then has answerIsChosen 1).
 */
public class FeedbackQuestionnaire implements Serializable {

    @SerializedName(value = "question_id", alternate = {"questionId"})
    public String questionId;

    @SerializedName(value = "question_body", alternate = {"questionBody"})
    public String questionBody;

    @SerializedName(value = "question_stage", alternate = {"questionStage"})
    public int questionStage;

    @SerializedName(value = "question_answer_status", alternate = {"questionAnswerStatus"})
    public int questionAnswerStatus;

    @SerializedName(value = "answer_list", alternate = {"answerList"})
    public List<Answer> answerList;

    /**
     * One possible answer; answerIsChosen 1 marks the answer the driver picked.
     */
    public static class Answer implements Serializable {
        @SerializedName(value = "answer_state", alternate = {"answerState"})
        public int answerState;

        @SerializedName(value = "answer_text", alternate = {"answerText"})
        public String answerText;

        @SerializedName(value = "answer_is_chosen", alternate = {"answerIsChosen"})
        public int answerIsChosen;
    }
}
