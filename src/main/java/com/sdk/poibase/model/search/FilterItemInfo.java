/*
 * Holds one search filter option, with fields read from and written to JSON under the names Gson
 * is given, and a nested valueList of further options; clone and copy both return a field-by-field
 * shallow copy.
 */
package com.sdk.poibase.model.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FilterItemInfo implements Serializable, Cloneable {
    private static final long serialVersionUID = -7064787639019190877L;

    @SerializedName("max_level")
    public int maxLevel;

    @SerializedName("multi_choice")
    public int multiChoice;

    @SerializedName("name")
    public String name;

    @SerializedName("param_name")
    public String paramName;

    @SerializedName("selected")
    public boolean selected;

    @SerializedName("show_able")
    public boolean showAble;

    @SerializedName("extend")
    public String extend;

    @SerializedName("value_list")
    public ArrayList<FilterItemInfo> valueList;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public FilterItemInfo copy() {
        FilterItemInfo filterItemInfo = null;
        try {
            // Object.clone copies fields shallowly, so the copy shares the same valueList and
            // child items with the original.
            filterItemInfo = (FilterItemInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Null is returned only if cloning throws, which implementing Cloneable prevents.
        return filterItemInfo;
    }
}
