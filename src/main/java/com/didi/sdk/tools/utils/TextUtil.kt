/*
 * Offers null-tolerant text checks and two ways to mark text: replacing braces with font tags for
 * HTML rendering, and colour spans over every occurrence of a symbol.
 */
package com.didi.sdk.tools.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

/**
 * 文本工具。
 */
object TextUtil {

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    @JvmStatic
    fun isEqual(a: CharSequence?, b: CharSequence?): Boolean = a?.toString() == b?.toString()

    /**
     * 把花括号标出的片段换成 html 颜色标签，如 "今日{3}单" -> "今日<font color='#FF0000'>3</font>单"；
     * text 为 null 时返回 null。
     */
    @JvmStatic
    fun wrapColor(text: String?, color: String): String? =
        text?.replace("{", "<font color='$color'>")?.replace("}", "</font>")

    /** 把 text 中每处 targetSymbol 着色；text 为空时返回 null */
    @JvmStatic
    fun highlight(text: String?, targetSymbol: String, @ColorInt color: Int): Spannable? {
        if (text.isNullOrEmpty()) return null
        val spannable = SpannableString(text)
        // An empty symbol would match at every index without advancing, so the text is returned
        // without spans.
        if (targetSymbol.isEmpty()) return spannable
        var index = text.indexOf(targetSymbol)
        while (index >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), index, index + targetSymbol.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The search resumes after the match, so matches never overlap: in "aaa" with "aa"
            // only 0..2 is coloured.
            index = text.indexOf(targetSymbol, index + targetSymbol.length)
        }
        return spannable
    }
}
