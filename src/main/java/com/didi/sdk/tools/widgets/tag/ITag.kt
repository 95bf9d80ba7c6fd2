/*
 * Supplies the data a TagFlowLayout adapter binds: the text colour is a string to parse, while the
 * background colours are already ints.
 */
package com.didi.sdk.tools.widgets.tag

/**
 * One tag shown in a [TagFlowLayout]: its text, text colour and background colours (colour texts
 * such as "#FA6528"; null where the server sent none) and an optional icon.
 */
interface ITag {
    fun optText(): String?

    fun optTextColor(): String?

    fun optIconUrl(): String?

    /** The background as one or more colours (a gradient from left to right), or null. */
    fun optBackgroundColors(): Array<Int>?
}
