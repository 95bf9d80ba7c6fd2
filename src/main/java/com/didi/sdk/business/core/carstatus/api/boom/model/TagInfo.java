/*
 * Gson model of one privilege tag that passes its raw fields to a tag widget through ITag. Only
 * the background colours are converted, from colour texts to colour ints.
 */
package com.didi.sdk.business.core.carstatus.api.boom.model;

import android.graphics.Color;

import com.didi.sdk.tools.widgets.tag.ITag;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A tag of a privilege row: text, text colour, icon and background colours as the server sends
 * them (colour texts such as "#FA6528").
 */
public class TagInfo implements ITag {
    public String text;

    @SerializedName(value = "text_color", alternate = {"textColor"})
    public String textColor;

    @SerializedName(value = "icon_url", alternate = {"iconUrl"})
    public String iconUrl;

    @SerializedName(value = "bg_colors", alternate = {"bgColors"})
    public List<String> bgColors;

    @Override
    public String optText() {
        return text;
    }

    @Override
    public String optTextColor() {
        return textColor;
    }

    @Override
    public String optIconUrl() {
        return iconUrl;
    }

    /** The background colours that parse; null when none does. */
    @Override
    public Integer[] optBackgroundColors() {
        // An absent list gives null rather than an empty array, the same result as a list where
        // nothing parses.
        if (bgColors == null) {
            return null;
        }
        List<Integer> colors = new ArrayList<>();
        for (String color : bgColors) {
            try {
                // Color.parseColor takes "#RRGGBB", "#AARRGGBB" or a few colour names; anything
                // else throws and that entry is skipped, so ["#FA6528", "x"] gives one colour.
                colors.add(Color.parseColor(color));
            } catch (RuntimeException e) {
                // not a colour text: left out
            }
        }
        // Kept colours stay in the list's order; an empty result becomes null, so callers test
        // only for null.
        return colors.isEmpty() ? null : colors.toArray(new Integer[0]);
    }
}
