/*
 * Keeps the app's display language in step with a saved choice, falling back to the language of
 * the current resource configuration. A stored tag under the "current_language" key is read with
 * getSavedLanguage, matched against the supported list by matchSupportedLocale, and then either
 * written into the application Resources by setLanguage or applied to a new Context by
 * wrapContext. Tags are turned into Locales by parseLocale and back by toTag, for example "zh-CN"
 * becomes Locale("zh","CN") and back to "zh-CN". handleLocaleChange and registerLocaleReceiver
 * re-apply the chosen language whenever it differs from the tag that getConfigLanguage reports.
 */
package com.peltelin.driver.other.lang;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.ErrorReporter;
import com.peltelin.driver.app.HHDriverApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import storage.ScanConfig;

public final class LanguageManager {
    public static final String DEFAULT_LANGUAGE = "en-US";
    public static final String SPANISH_MX = "es-MX";
    public static final String PORTUGUESE_BR = "pt-BR";
    public static final String PREFERENCES_NAME = "language_data";
    public static final String DEBUG_LANGUAGE = "ts-NL";
    public static final String CHINESE_CN = "zh-CN";
    public final ScanConfig preferences;
    /**
     * Holds only "zh-CN" as built from SUPPORTED_LANGUAGES, so any locale with a language other
     * than "zh" resolves to the default.
     */
    public final List<String> availableLanguages;
    /**
     * Becomes "zh-CN" whenever that tag is in availableLanguages; otherwise it is the first entry.
     */
    public final String defaultLanguage;
    public static final String[] SUPPORTED_LANGUAGES = {
            CHINESE_CN
    };
    public static LanguageManager instance = null;
    /**
     * The receiver passes no activity, so it can only re-apply the language and can never recreate
     * a screen.
     */
    public final BroadcastReceiver localeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && action.equals(Intent.ACTION_LOCALE_CHANGED)) {
                handleLocaleChange(null, false);
            }
        }
    };
    public LanguageManager() {
        // The empty case uses a mutable ArrayList so that DEFAULT_LANGUAGE can be added below; the
        // non-empty case is wrapped as read-only.
        if (SUPPORTED_LANGUAGES != null && SUPPORTED_LANGUAGES.length > 0) {
            availableLanguages = Collections.unmodifiableList(Arrays.asList(SUPPORTED_LANGUAGES));
        } else {
            availableLanguages = new ArrayList<>();
        }
        preferences = ScanConfig.getInstance(PREFERENCES_NAME);
        if (availableLanguages.isEmpty()) {
            availableLanguages.add(DEFAULT_LANGUAGE);
        }
        boolean hasChineseLanguage = false;
        for (String language : availableLanguages) {
            if (language != null && TextUtils.equals(language, CHINESE_CN)) {
                hasChineseLanguage = true;
                break;
            }
        }
        if (hasChineseLanguage) {
            defaultLanguage = CHINESE_CN;
        } else {
            defaultLanguage = availableLanguages.get(0);
        }
    }

    /**
     * Lazily creates one shared instance; synchronized so that concurrent first calls build only
     * one.
     */
    public synchronized static LanguageManager getInstance() {
        if (instance == null) {
            instance = new LanguageManager();
        }
        return instance;
    }

    public void setDebugLanguage() {
        // Only stores the tag without applying it; the tag takes effect the next time the saved
        // language is read.
        if (HHDriverApplication.getInstance().isDebuggable()) {
            persistLanguage(DEBUG_LANGUAGE);
        }
    }

    public final String getSavedLanguage() {
        // An empty result means no choice is saved, and callers then use getSystemLanguage.
        return preferences.getString("current_language", "");
    }

    public void registerLocaleReceiver() {
        String configLanguage = getConfigLanguage();
        String language = getSavedLanguage();
        if (TextUtils.isEmpty(language)) {
            language = getSystemLanguage();
        }
        // Touches the configuration only when the wanted tag differs from the current one, and
        // does not persist, since the value was already saved or derived.
        if (!TextUtils.isEmpty(language) && !TextUtils.equals(language, configLanguage)) {
            setLanguage(language, false);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        // Registered through LocalBroadcastManager, so the receiver only sees
        // ACTION_LOCALE_CHANGED intents sent through it inside this process.
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).registerReceiver(localeChangeReceiver, filter);
    }

    public Locale getCurrentLocale() {
        String language = getCurrentLanguage();
        return parseLocale(language);
    }

    public final Locale parseLocale(String language) {
        if (TextUtils.isEmpty(language)) {
            return null;
        }
        Locale locale;
        // Requires the hyphen after the first character. "pt-BR" gives Locale("pt","BR"), "en"
        // gives Locale("en"), and a second segment that is empty, as in "xx--yy", falls back to
        // en-US.
        if (language.indexOf("-") > 0) {
            String[] pair = language.split("-");
            String lang = pair[0];
            String country = pair[1];
            if (!TextUtils.isEmpty(country)) {
                locale = new Locale(lang, country);
            } else {
                locale = new Locale("en", "US");
            }
        } else {
            locale = new Locale(language);
        }
        return locale;
    }

    public final void applyLocale(Configuration config, Locale locale) {
        if (config != null && locale != null) {
            config.setLocale(locale);
        }
    }

    public Context wrapContext(Context context) {
        if (context == null) {
            return null;
        }
        getConfigLanguage();
        String language = getSavedLanguage();
        if (TextUtils.isEmpty(language)) {
            language = getSystemLanguage();
        }
        Resources res = context.getResources();
        Locale locale = parseLocale(language);
        // Maps the wanted locale onto a supported one, so "es-MX" becomes zh-CN here.
        Locale tLocale = matchSupportedLocale(locale);
        Configuration configuration = res.getConfiguration();
        configuration.setLocale(tLocale);
        LocaleList localeList = new LocaleList(tLocale);
        configuration.setLocales(localeList);
        // Returns a new Context carrying the matched locale, for use in an activity's
        // attachBaseContext-style wrapping.
        context = context.createConfigurationContext(configuration);
        return context;
    }

    public String getCurrentLanguage() {
        String language = getSavedLanguage();
        if (TextUtils.isEmpty(language)) {
            language = getSystemLanguage();
        }
        return language;
    }

    /**
     * Re-applies the chosen language when it differs from the current configuration,
     * optionally recreating the given activity.
     *
     * @param activity parent activity
     */
    public void handleLocaleChange(Activity activity, boolean isRecreate) {
        String config = getConfigLanguage();
        String language = getSavedLanguage();
        if (TextUtils.isEmpty(language)) {
            language = getSystemLanguage();
        }
        if (!TextUtils.isEmpty(language) && !TextUtils.equals(config, language)) {
            // Logs both tags, for example "LanguageManager_zh-CN_en-US" when the configuration is
            // zh-CN and the wanted tag is en-US.
            String extra = LanguageManager.class.getSimpleName() + "_" + config + "_" + language;
            ErrorReporter.getInstance().log(extra);
            setLanguage(language, false);
            if (isRecreate) {
                if (null != activity && !activity.isFinishing()) {
                    // Recreating rebuilds the screen so its views reload strings under the new
                    // locale; finishing activities are skipped.
                    activity.recreate();
                }
            }
        }
    }

    public final String toTag(Locale locale) {
        if (locale == null) {
            return "";
        }
        String language = locale.getLanguage();
        if (TextUtils.isEmpty(language)) {
            return "";
        }
        String region = locale.getCountry();
        StringBuilder tag = new StringBuilder(language);
        if (!TextUtils.isEmpty(region)) {
            // Omits the hyphen when there is no region, so Locale("en") yields "en".
            tag.append("-").append(region);
        }
        return tag.toString();
    }

    public String setLanguage(String kLanguage, boolean persistResult) {
        if (TextUtils.isEmpty(kLanguage)) {
            return "";
        }
        getSavedLanguage();
        Context appContext = HHDriverApplication.getInstance();
        Resources resources = appContext.getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Takes the matched locale, for example "zh-TW" matches zh-CN by language, and applies it
        // to the application's live Configuration.
        Locale initLocale = parseLocale(kLanguage);
        Locale tLocale = matchSupportedLocale(initLocale);
        applyLocale(config, tLocale);
        // Reads the locale back from the configuration so that the persisted and returned tag is
        // what was actually set.
        Locale selected = getPrimaryLocale(config);
        String finalLanguage;
        if (selected != null) {
            finalLanguage = toTag(selected);
            if (persistResult) {
                persistLanguage(finalLanguage);
            }
            // Pushes the changed configuration into the application Resources so later string
            // lookups use it.
            resources.updateConfiguration(config, dm);
        } else {
            finalLanguage = null;
        }

        // Falls back to defaultLanguage when no locale could be read back.
        return TextUtils.isEmpty(finalLanguage) ? defaultLanguage : finalLanguage;
    }

    public final String getSystemLanguage() {
        Context appContext = HHDriverApplication.getInstance();
        try {
            Configuration configuration = appContext.getResources().getConfiguration();
            Locale primary = getPrimaryLocale(configuration);
            Locale initLocale = matchSupportedLocale(primary);
            // Passes the configuration's primary locale through matchSupportedLocale, so the
            // result is always a supported tag or the default.
            return initLocale != null ? toTag(initLocale) : defaultLanguage;
        } catch (Exception e) {
            // Any failure is reported and swallowed, so callers always get a tag.
            ErrorReporter.getInstance().error("LanguageManager.getAvailableLanguage has exception," + e.toString());
            return defaultLanguage;
        }
    }

    public final Locale getPrimaryLocale(Configuration config) {
        Locale current = null;
        if (config != null) {
            LocaleList list = null;
            list = config.getLocales();
            // Takes the highest-priority locale from the list; an empty list yields null.
            if (list.size() > 0) {
                current = list.get(0);
            }
        }
        return current;
    }

    public void useDefaultLanguage() {
        if (HHDriverApplication.getInstance().isDebuggable()) {
            setLanguage(DEFAULT_LANGUAGE, true);
        }
    }

    /**
     * Saves and applies the language only when it differs from the tag currently derived from the
     * configuration; if they match, it only persists.
     */
    public void updateLanguage(String language) {
        if (TextUtils.isEmpty(language)) {
            return;
        }
        String supportLanguage = LanguageManager.getInstance().getSystemLanguage();
        if (!TextUtils.equals(supportLanguage, language)) {
            LanguageManager.getInstance().setLanguage(language, true);
        } else {
            persistLanguage(supportLanguage);
        }
    }

    public final String getConfigLanguage() {
        Context appContext = HHDriverApplication.getInstance();
        Resources resources = appContext.getResources();
        Configuration config = resources.getConfiguration();
        Locale selected = getPrimaryLocale(config);
        if (selected != null) {
            // Returns the tag as it stands, without matching, so it can be compared directly
            // against saved tags.
            return toTag(selected);
        } else {
            return null;
        }
    }

    public final void persistLanguage(String language) {
        preferences.putString("current_language", language);
    }

    // Picks a supported locale with the same language, preferring one whose country also matches;
    // falls back to the default language.
    public final Locale matchSupportedLocale(Locale initLocale) {
        Locale tLocale = null;
        String initLanguage = initLocale.getLanguage();
        String initCountry = initLocale.getCountry();
        // Keeps the first language-only match but stops at the first exact language-and-country
        // match. "zh-CN" stops at once, while "zh-TW" keeps zh-CN after the loop.
        for (String type : availableLanguages) {
            Locale curLocale = parseLocale(type);
            String curLanguage = curLocale.getLanguage();
            String curCountry = curLocale.getCountry();
            if (TextUtils.equals(curLanguage, initLanguage)) {
                if (tLocale == null) {
                    tLocale = curLocale;
                }
                if (TextUtils.equals(curCountry, initCountry)) {
                    tLocale = curLocale;
                    break;
                }
            }
        }
        if (tLocale == null) {
            // No language matched, so the result is the parsed defaultLanguage.
            tLocale = parseLocale(defaultLanguage);
        }
        return tLocale;
    }
}
