/*
 * Holds one process-wide category string behind a lazily created singleton and checks candidate
 * categories against it. Callers reach it through getInstance, then read or assign the public
 * category field directly or test a value with matchesCategory.
 */
package com.sdk.poibase;

import android.text.TextUtils;

/**
 * 已确定产品类别标记
 */
public class ConfirmedProductCategory {

    public static String CATEGORY_DEFAULT = "default";
    public static String CATEGORY_ALL = "all";

    private static ConfirmedProductCategory instance;
    public String category = CATEGORY_DEFAULT;

    private ConfirmedProductCategory() {
    }

    public static ConfirmedProductCategory getInstance() {
        if (instance == null) {
            synchronized (ConfirmedProductCategory.class) {
                if (instance == null) {
                    instance = new ConfirmedProductCategory();
                }
            }
        }
        return instance;
    }

    /**
     * 判断传入的类别是否与储存的类别（category）匹配
     * 传入为空或为 CATEGORY_DEFAULT 时，储存的类别不为 CATEGORY_DEFAULT 即匹配
     */
    public boolean matchesCategory(String category) {
        // Null or empty input is treated like the default: it matches any stored value except
        // "default".
        if (TextUtils.isEmpty(category)) {
            return !CATEGORY_DEFAULT.equals(this.category);
        }

        // Inside matchesCategory, category is the argument and this.category is the stored field;
        // e.g. stored "all" with input "default" gives true, stored "default" with input "default"
        // gives false.
        if (CATEGORY_DEFAULT.equals(category)) {
            return !category.equals(this.category);
        }
        // Any other input matches only an identical stored value, e.g. "all" against stored "all".
        return category.equals(this.category);
    }

    @Override
    public String toString() {
        return "ConfirmedProductCategory{" +
                "category=" + category +
                '}';
    }
}
