package com.didi.onehybrid.api.wrapper

/** A page's console message (android.webkit.ConsoleMessage). */
interface IConsoleMessage : IOriginEntity {

    /** The levels of android.webkit.ConsoleMessage.MessageLevel, by the same names. */
    enum class MessageLevel { TIP, LOG, WARNING, ERROR, DEBUG }

    fun messageLevel(): MessageLevel?
    fun message(): String?
    fun sourceId(): String?
    fun lineNumber(): Int
}
