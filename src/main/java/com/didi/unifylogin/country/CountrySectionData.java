/*
 * Holds one section of the country list: the letter its rules share and the rules filed under that
 * letter, filled in by CountrySortManager's grouping.
 */
package com.didi.unifylogin.country;

import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;

import java.util.ArrayList;
import java.util.List;

public class CountrySectionData {
    public String letter;
    public List<CountryListResponse.CountryRule> countryRules = new ArrayList<>();

    @Override
    public String toString() {
        return "CountrySectionData{" +
                "countryRules=" + countryRules +
                ", letter=" + letter +
                "}";
    }
}
