// Stands in for React Native's (react-android 0.74, not served by any registry here) com.facebook.react.common.assets.ReactFontManager: the typefaces of font families.
package com.facebook.react.common.assets;

import android.graphics.Typeface;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReactFontManager {

    private static final ReactFontManager INSTANCE = new ReactFontManager();

    private final Map<String, Typeface> typefaces = new ConcurrentHashMap<>();

    public static ReactFontManager getInstance() {
        return INSTANCE;
    }

    public void setTypeface(String fontFamilyName, int style, Typeface typeface) {
        typefaces.put(fontFamilyName + "#" + style, typeface);
    }

    public Typeface getTypeface(String fontFamilyName, int style) {
        // Unset combinations give null; React Native's manager creates a fallback typeface.
        return typefaces.get(fontFamilyName + "#" + style);
    }
}
