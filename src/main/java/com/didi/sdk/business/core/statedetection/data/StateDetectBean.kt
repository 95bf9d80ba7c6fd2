/*
 * Carries a parsed check result between screens and is Serializable throughout. The top-level
 * fields have no SerializedName, so they map by their Kotlin names, while the nested classes map
 * snake_case JSON keys.
 */
package com.didi.sdk.business.core.statedetection.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Result of a listening check: strongInfo are the problems that keep orders away (each a card,
 * possibly with a button), weakInfo the hints, with the driver features the driver may update.
 */
data class StateDetectBean(
    val status: Int = 0,
    val message: String? = null,
    val code: Int = 0,
    val strongInfo: List<StrongInfo>? = null,
    val flag: Int = 0,
    val extra: String? = null,
    val weakInfo: List<WeakInfo>? = null,
    val timestamp: Long = 0L
) : Serializable {

    /**
     * One blocking problem; its button is null when the card offers none.
     */
    data class StrongInfo(
        @SerializedName("type") val type: Int = 0,
        @SerializedName("strong_type") val strongType: Int = 0,
        @SerializedName("title") val title: String? = null,
        @SerializedName("subtitle") val subtitle: String? = null,
        @SerializedName("message") val message: String? = null,
        @SerializedName("desc") val desc: String? = null,
        @SerializedName("button") val button: Button? = null
    ) : Serializable

    /**
     * Carries both url and link; either may be null.
     */
    data class Button(
        @SerializedName("text") val text: String? = null,
        @SerializedName("url") val url: String? = null,
        @SerializedName("link") val link: String? = null
    ) : Serializable

    /**
     * One hint; driverFeatures lists the feature values that go with it and is null when the JSON
     * has none.
     */
    data class WeakInfo(
        @SerializedName("type") val type: Int = 0,
        @SerializedName("title") val title: String? = null,
        @SerializedName("message") val message: String? = null,
        @SerializedName("driver_features") val driverFeatures: List<DriverFeature>? = null
    ) : Serializable {

        /**
         * Both numbers default to 0 when missing.
         */
        data class DriverFeature(
            @SerializedName("feature_type") val featureType: Int = 0,
            @SerializedName("feature_value") val featureValue: Int = 0
        ) : Serializable
    }
}
