/*
 * Adapts the platform ConsoleMessage to IConsoleMessage by passing each call through to the
 * wrapped message, returning null, or -1 for the line number, when nothing is wrapped.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.ConsoleMessage
import com.didi.onehybrid.api.wrapper.IConsoleMessage

class ConsoleMessageImpl(val origin: ConsoleMessage?) : IConsoleMessage {

    override fun messageLevel(): IConsoleMessage.MessageLevel? {
        val messageLevel = origin?.messageLevel()?.name
        if (messageLevel.isNullOrEmpty()) {
            return null
        }
        // Levels are matched by constant name, so valueOf throws IllegalArgumentException if
        // MessageLevel has no constant with the platform level's name.
        return IConsoleMessage.MessageLevel.valueOf(messageLevel)
    }

    override fun message(): String? = origin?.message()

    override fun sourceId(): String? = origin?.sourceId()

    override fun lineNumber(): Int = origin?.lineNumber() ?: -1

    override fun getOriginEntity(): Any? {
        return origin
    }
}
