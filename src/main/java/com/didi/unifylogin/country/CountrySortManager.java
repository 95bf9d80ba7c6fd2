/*
 * Builds the sectioned country list from the rules CountryManager holds. filterCountries gives
 * each rule a section letter if it lacks one and keeps rules whose name contains the key;
 * groupCountries sorts the kept rules by letter and splits them into one CountrySectionData per
 * letter.
 */
package com.didi.unifylogin.country;

import android.text.TextUtils;

import com.didi.sdk.util.TextUtil;
import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;
import com.didi.unifylogin.listener.ListenerManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;

public class CountrySortManager {

    public static final String ZH_CN_LANGUAGE = "zh-CN";

    /**
     * get section letter to country name
     */
    public static String getSectionLetter(String content, String lang) {
        // Null or empty content gives a null letter, so rules without a name get no section.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        String headChar;
        // For zh-CN the letter is the first letter of the first character's first pinyin reading;
        // characters with no reading fall through to the plain first character, so "Brazil" gives
        // "B".
        if ((ZH_CN_LANGUAGE.equals(lang))) {
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(content.charAt(0));
            if (pinyins != null && pinyins.length > 0) {
                headChar = pinyins[0].substring(0, 1);
                return headChar;
            }
        }
        headChar = content.substring(0, 1);
        return headChar;
    }

    public static List<CountryListResponse.CountryRule> filterCountries(String key, String lang) {
        List<CountryListResponse.CountryRule> data = CountryManager.getInstance().getCountryRules();
        List<CountryListResponse.CountryRule> filteredCountries = new ArrayList<>();
        // Returns null rather than an empty list when no rules are loaded; groupCountries checks
        // for both.
        if (data == null) {
            return data;
        }
        for (CountryListResponse.CountryRule rule : data) {
            // The letter is stored on the rule objects CountryManager returned, so later calls
            // reuse it.
            if (TextUtils.isEmpty(rule.letter)) {
                rule.letter = getSectionLetter(rule.name, lang);
            }
            if (!TextUtils.isEmpty(rule.name)) {
                if (TextUtils.isEmpty(key)) {
                    filteredCountries.add(rule);
                } else if (rule.name.toUpperCase().contains(key.toUpperCase().trim())) {
                    filteredCountries.add(rule);
                }
            }
        }
        return filteredCountries;
    }

    /**
     * 根据分组生产数据
     *
     * @param key 过滤
     */
    public static List<CountrySectionData> groupCountries(final String key) {
        String lang = ListenerManager.getLanguageListener() != null
                ? ListenerManager.getLanguageListener().getLanguage() : null;
        List<CountrySectionData> countrySectionDatas = new ArrayList<>();
        List<CountryListResponse.CountryRule> filteredCountries = filterCountries(key, lang);
        if (filteredCountries == null || filteredCountries.size() <= 0) {
            return countrySectionDatas;
        }

        Collections.sort(filteredCountries, new Comparator<CountryListResponse.CountryRule>() {
            @Override
            public int compare(CountryListResponse.CountryRule o1, CountryListResponse.CountryRule o2) {
                // A rule without a letter compares equal to any other rule; the loop below skips
                // such rules.
                if (TextUtil.isEmpty(o1.letter) || TextUtil.isEmpty(o2.letter)) {
                    return 0;
                } else {
                    return o1.letter.compareTo(o2.letter);
                }
            }
        });

        // This first section has a null letter and is never added, so the first lettered rule
        // always opens a new section.
        CountrySectionData countrySectionData = new CountrySectionData();
        for (CountryListResponse.CountryRule country : filteredCountries) {
            if (TextUtils.isEmpty(country.letter)) {
                continue;
            }
            // Equal letters must sit together after the sort: letters A, A, B give two sections,
            // with two rules and one.
            if (!country.letter.equals(countrySectionData.letter)) {
                countrySectionData = new CountrySectionData();
                countrySectionData.letter = country.letter;
                countrySectionDatas.add(countrySectionData);
            }
            countrySectionData.countryRules.add(country);
        }
        return countrySectionDatas;
    }
}
