/*
 * Provides null-tolerant text checks and builds styled text from brace-marked strings: plain runs
 * and brace contents are copied into one builder, and each brace content gets spans.
 */
package com.didi.sdk.tools.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt

/**
 * 字符串工具。
 * 高亮文案约定：服务端用花括号标出要高亮的片段，如 "今日{3}单"，展示时去掉花括号。
 */
object StringUtils {

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    /**
     * Compares characters, not types: a String and a SpannableString with the same text are equal,
     * and two nulls are equal.
     */
    @JvmStatic
    fun isEquals(a: CharSequence?, b: CharSequence?): Boolean = a?.toString() == b?.toString()

    /** 花括号内的片段着色 */
    @JvmStatic
    fun highlight(text: String?, @ColorInt color: Int): CharSequence = highlight(text, 0, color, false)

    /** 花括号内的片段着色、可改字号(dp, 0 表示不改)和加粗 */
    @JvmStatic
    fun highlight(text: String?, sizeDp: Int, @ColorInt color: Int, bold: Boolean): CharSequence {
        val builder = SpannableStringBuilder()
        if (text == null) return builder
        var index = 0
        while (index < text.length) {
            val start = text.indexOf('{', index)
            val end = if (start < 0) -1 else text.indexOf('}', start + 1)
            // The closing brace is searched for only after the opening one, so a '{' with no later
            // '}' stays in the output as literal text; a second '{' inside braces is highlighted
            // as plain text.
            if (start < 0 || end < 0) {
                builder.append(text, index, text.length)
                break
            }
            builder.append(text, index, start)
            // Span offsets come from the builder, not the source, because removed braces shift
            // positions: for "今日{3}单" the span covers 2..3.
            val spanStart = builder.length
            builder.append(text, start + 1, end)
            val spanEnd = builder.length
            builder.setSpan(ForegroundColorSpan(color), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (sizeDp > 0) {
                builder.setSpan(AbsoluteSizeSpan(sizeDp, true), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (bold) {
                builder.setSpan(StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            index = end + 1
        }
        return builder
    }

    @JvmStatic
    fun highlightText(text: String?, @ColorInt color: Int, bold: Boolean): CharSequence = highlight(text, 0, color, bold)
}
