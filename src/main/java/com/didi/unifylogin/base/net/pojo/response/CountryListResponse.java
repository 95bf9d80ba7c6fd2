/*
 * Holds the country list of the answer; each CountryRule maps country_id and calling_code onto
 * camel-case fields.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The countries a phone can belong to.
 */
public class CountryListResponse extends BaseResponse {
    public List<CountryRule> countries;

    public static class CountryRule {
        @SerializedName("country_id")
        public int countryId;
        public String name;
        @SerializedName("calling_code")
        public String callingCode;
        /** Section letter of the country picker; filled from the name when the server gives none. */
        public String letter;

        /**
         * A no-argument constructor lets a deserializer create the object before it fills the
         * fields.
         */
        public CountryRule() {
        }

        /**
         * This constructor leaves letter null.
         */
        public CountryRule(int countryId, String name, String callingCode) {
            this.countryId = countryId;
            this.name = name;
            this.callingCode = callingCode;
        }

        @Override
        public String toString() {
            // Prints letter with its name, but prints the id, name and calling code only by
            // position.
            return "CountryRule{" + countryId + ", " + name + ", " + callingCode + ", letter=" + letter + "}";
        }
    }
}
