/*
 * Holds one tag's display fields, which Gson parses from JSON under the snake_case keys named in
 * each annotation, and exposes them through the TagInfo accessors. The accessors return the fields
 * as parsed, except the background accessor, which chooses between a two-colour pair and a single
 * colour.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.util.StringUtils;

import tag.TagInfo;

import org.jetbrains.annotations.Nullable;

public class TagEntity implements TagInfo {

    @SerializedName("tag_icon_url")
    public String iconUrl;
    @SerializedName("text")
    public String text;
    @SerializedName("text_color")
    public String textColor;
    @SerializedName("background_color")
    public String backgroundColor;
    @SerializedName("background_color_start")
    public String backgroundColorStart;
    @SerializedName("background_color_end")
    public String backgroundColorEnd;
    @SerializedName(value = "highlight_text_color")
    public String highlightTextColor;

    @Nullable
    @Override
    public String optIconUrl() {
        return this.iconUrl;
    }

    @Nullable
    @Override
    public String[] optBackgroundColors() {
        // The start and end pair is used only when both are non-empty. If only one of them is set,
        // the code falls back to backgroundColor, and it returns null when that is also empty. For
        // example, start "#A", empty end and backgroundColor "#B" yield {"#B"}.
        if (!StringUtils.isEmpty(backgroundColorStart) && !StringUtils.isEmpty(backgroundColorEnd)) {
            return new String[]{backgroundColorStart, backgroundColorEnd};
        }
        if (!StringUtils.isEmpty(backgroundColor)) {
            return new String[]{backgroundColor};
        }
        return null;
    }

    @Nullable
    @Override
    public String optText() {
        return this.text;
    }

    @Nullable
    @Override
    public String optTextColor() {
        return this.textColor;
    }

    @Override
    public String toString() {
        // highlightTextColor is left out of this string.
        return "TagInfo{" +
                "iconUrl='" + iconUrl + '\'' +
                ", text='" + text + '\'' +
                ", textColor='" + textColor + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", backgroundColorStart='" + backgroundColorStart + '\'' +
                ", backgroundColorEnd='" + backgroundColorEnd + '\'' +
                '}';
    }

    @Nullable
    @Override
    public String optHighlightTextColor() {
        return this.highlightTextColor;
    }
}
