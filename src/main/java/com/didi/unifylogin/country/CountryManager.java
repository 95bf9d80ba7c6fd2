/*
 * Holds one process-wide copy of the country list and of the chosen country in volatile fields,
 * which any thread reads without locks. Lookups scan the list, and the three getters of the
 * current country fall back to the +86 defaults while none is chosen.
 */
package com.didi.unifylogin.country;

import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The countries a phone can be from and the one chosen. Until a country is chosen the current one
 * is China (+86), the default of the login page.
 */
public class CountryManager {

    public static final int DEFAULT_COUNTRY_ID = 86;
    public static final String DEFAULT_COUNTRY_NAME = "China";
    public static final String DEFAULT_CALLING_CODE = "+86";

    /**
     * Built eagerly; getInstance always returns this same object.
     */
    public static final CountryManager INSTANCE = new CountryManager();

    public volatile List<CountryListResponse.CountryRule> countryRules;
    public volatile CountryListResponse.CountryRule currentCountry;

    public static CountryManager getInstance() {
        return INSTANCE;
    }

    /** The known countries, null before any list was set. */
    public List<CountryListResponse.CountryRule> getCountryRules() {
        return countryRules;
    }

    public void setCountryRules(List<CountryListResponse.CountryRule> rules) {
        // Copies the list, so later changes to the caller's list do not show here; null clears the
        // list.
        this.countryRules = rules != null ? new ArrayList<>(rules) : null;
    }

    /** The known country of the id, null when none. */
    public CountryListResponse.CountryRule getCountryRuleById(int countryId) {
        // Read once into a local, so a concurrent setCountryRules cannot swap the list in the
        // middle of the scan.
        List<CountryListResponse.CountryRule> rules = countryRules;
        if (rules != null) {
            for (CountryListResponse.CountryRule rule : rules) {
                // The first match wins when ids repeat; for example, two rules with countryId 1
                // return the earlier one.
                if (rule.countryId == countryId) {
                    return rule;
                }
            }
        }
        return null;
    }

    public void setCurrentCountry(CountryListResponse.CountryRule rule) {
        this.currentCountry = rule;
    }

    public CountryListResponse.CountryRule getCurrentCountry() {
        return currentCountry;
    }

    public String getCountryName() {
        CountryListResponse.CountryRule rule = currentCountry;
        // A chosen rule is returned as it is, even if its name is null; only having no choice
        // gives "China".
        return rule != null ? rule.name : DEFAULT_COUNTRY_NAME;
    }

    public String getCountryCode() {
        CountryListResponse.CountryRule rule = currentCountry;
        // Also falls back when the chosen rule has no calling code, so this never returns null.
        return rule != null && rule.callingCode != null ? rule.callingCode : DEFAULT_CALLING_CODE;
    }

    public int getCountryId() {
        CountryListResponse.CountryRule rule = currentCountry;
        return rule != null ? rule.countryId : DEFAULT_COUNTRY_ID;
    }
}
