@file:kotlin.jvm.JvmMultifileClass
@file:kotlin.jvm.JvmName("PreconditionsKt")

package kotlin

/**
 * Asserts that the given [value] is `true`.
 * Throws [AssertionError] if the [value] is `false` and assertions are enabled.
 */
@kotlin.internal.InlineOnly
public inline fun assert(value: Boolean) {
    // The default message is used only when assertions are enabled.
    if (_Assertions.ENABLED) {
        assert(value) { "Assertion failed" }
    }
}

/**
 * Asserts that the given [value] is `true`.
 * Throws [AssertionError] with the result of [lazyMessage] as its message,
 * if the [value] is `false` and assertions are enabled.
 */
@kotlin.internal.InlineOnly
public inline fun assert(value: Boolean, lazyMessage: () -> Any) {
    if (_Assertions.ENABLED) {
        // lazyMessage runs only on failure, so building the message costs nothing when the value
        // holds.
        if (!value) {
            val message = lazyMessage()
            throw AssertionError(message)
        }
    }
}
