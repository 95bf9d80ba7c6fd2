/*
 * Converts Chinese text to lowercase, toneless pinyin with pinyin4j, one character at a time.
 * Characters that have no reading are kept unchanged, and syllables are joined with no separator.
 */
package com.didi.sdk.tools.utils.ktx

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType

/**
 * <pre>
 *     @description  : 获取汉字字符串拼音
 * </pre>
 */

/**
 * 将汉字转换为拼音
 * @param fullSpell 是否获取全拼, 否则只转换第一个字符
 */
fun String?.toPinYin(fullSpell: Boolean): String? {
    // Null, empty or whitespace-only input returns null rather than an empty string.
    if (this?.trim().isNullOrEmpty()) return null

    val defaultFormat = HanyuPinyinOutputFormat()
    // WITH_V writes ü as v.
    defaultFormat.vCharType = HanyuPinyinVCharType.WITH_V
    defaultFormat.caseType = HanyuPinyinCaseType.LOWERCASE
    defaultFormat.toneType = HanyuPinyinToneType.WITHOUT_TONE

    val pinyinBuilder = StringBuffer()
    this?.let { word ->
        for (c in word) {
            val pinyin: Array<String>? = try {
                PinyinHelper.toHanyuPinyinStringArray(c, defaultFormat)
            } catch (e: Throwable) {
                null
            }
            // 无拼音的字符原样保留
            if (pinyin.isNullOrEmpty()) {
                pinyinBuilder.append(c)
            } else {
                // A character with several readings takes only its first one.
                pinyinBuilder.append(pinyin[0])
            }
            // Without fullSpell only the first character is handled, so a leading space is
            // returned as the space itself.
            if (!fullSpell) {
                break
            }
        }
    }
    return pinyinBuilder.toString()
}
