/*
 * Builds a styled CharSequence in one pass. Plain characters are copied into a
 * SpannableStringBuilder, and a brace pair marks a region that gets its spans when the closing
 * brace is met. After the pass, the optional second range is coloured on the result without
 * braces. Every span is exclusive at both ends, so text inserted later at a region's edge does not
 * take its style.
 */
package com.kf.universal.pay.onecar.util

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import androidx.annotation.ColorInt

/**
 * Highlights the parts of a text written between braces, e.g. "pay {12.5} yuan": the braces are
 * dropped and each part gets the colour, the size (when dp > 0), the typeface and bold. A second
 * range, in the positions of the text without braces, may be coloured as well.
 */
object HighlightUtil {

    /** A range [start, end) of the shown text, in its own colour. */
    class HighlightRange(val start: Int, val end: Int, @ColorInt val color: Int)

    /**
     * Positions in the builder are counted without braces, since braces are never appended: "pay
     * {12.5} yuan" becomes "pay 12.5 yuan" with spans on [4, 8).
     */
    @JvmStatic
    fun highlightWithTextSize(text: String, dp: Int, @ColorInt color: Int, font: Typeface?, isBold: Boolean,
                              secondPart: HighlightRange?): CharSequence {
        val builder = SpannableStringBuilder()
        var start = -1
        for (c in text) {
            when {
                // A second '{' while one is open fails this test and is copied as text, and so is
                // a '}' with none open. A '{' that is never closed is dropped, and what follows it
                // stays unstyled.
                c == '{' && start < 0 -> start = builder.length
                c == '}' && start >= 0 -> {
                    applySpans(builder, start, builder.length, dp, color, font, isBold)
                    start = -1
                }
                else -> builder.append(c)
            }
        }
        if (secondPart != null) {
            // Both ends are clamped into the built text, with the end no lower than the start. For
            // a 13-character result, (10, 20) becomes [10, 13), and (8, 4) becomes [8, 8), which
            // the next check skips.
            val s = secondPart.start.coerceIn(0, builder.length)
            val e = secondPart.end.coerceIn(s, builder.length)
            if (e > s) {
                builder.setSpan(ForegroundColorSpan(secondPart.color), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return builder
    }

    private fun applySpans(builder: SpannableStringBuilder, start: Int, end: Int, dp: Int, color: Int,
                           font: Typeface?, isBold: Boolean) {
        // Empty braces "{}" give end == start, so no span is set.
        if (end <= start) {
            return
        }
        builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (dp > 0) {
            // The true flag makes the size count in dp rather than pixels.
            builder.setSpan(AbsoluteSizeSpan(dp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (font != null) {
            builder.setSpan(TypefaceSpan(font), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (isBold) {
            builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
