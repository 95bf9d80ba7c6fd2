/*
 * Null-safe TextView extensions that write text only when it is non-blank (not null, empty or
 * whitespace-only) and otherwise hide the view, fall back to a default or leave it alone; the
 * Boolean-returning variants report whether text was shown or set.
 */
@file:JvmName("TextsKt")

package com.kf.universal.pay.onecar.util

import android.view.View
import android.widget.TextView

/**
 * 不为空才设置并显示，否则隐藏
 */
fun TextView?.setTextOrHide(sequence: CharSequence?) {
    if (this == null) {
        return
    }

    if (sequence.isNullOrBlank()) {
        // INVISIBLE keeps the view's layout space, unlike the GONE used by setTextIfNotEmpty.
        this.visibility = View.INVISIBLE
    } else {
        text = sequence
        visibility = View.VISIBLE
    }
}


/**
 * 不为空才设置并显示，否则隐藏
 * @param filter 在函数内可以实现部分特殊的过滤展示样式
 * @return 返回的是[TextView]是否显示
 */
fun TextView?.setTextIfNotEmpty(
        sequence: CharSequence?,
        filter: ((TextView, CharSequence) -> Boolean)? = null): Boolean {
    if (this == null) {
        return false
    }

    if (sequence.isNullOrBlank()) {
        this.visibility = View.GONE
    } else {
        // A filter returning true has already styled the view itself, so its text is not
        // overwritten.
        if (filter == null || !filter(this, sequence)) {
            text = sequence
        }
        visibility = View.VISIBLE
        return true
    }
    return false
}

/**
 * 为空的话，则会设置为默认值
 * @param def 为默认值，默认是非空的哦~
 */
fun TextView?.setTextOrDefault(sequence: CharSequence?, def: CharSequence) {
    if (this == null) {
        return
    }

    // Whitespace-only input also falls back to def.
    text = if (sequence.isNullOrBlank()) def else sequence
}

/**
 * 尝试设置内容，如果参数为空的话，则不做修改
 * @return 返回是否设置了文本
 */
fun TextView?.trySetText(sequence: CharSequence?): Boolean {
    if (this == null) {
        return false
    }

    return if (sequence.isNullOrBlank()) {
        false
    } else {
        text = sequence
        true
    }
}
