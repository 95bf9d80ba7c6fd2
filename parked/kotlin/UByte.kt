package kotlin

/**
 * Returns this value as an [UByte].
 */
@Suppress("NON_PUBLIC_PRIMARY_CONSTRUCTOR_OF_INLINE_CLASS")
@kotlin.internal.InlineOnly
public inline fun Byte.toUByte(): UByte = UByte(this)

/**
 * Returns this value as an [UByte], keeping only its lowest 8 bits.
 */
@Suppress("NON_PUBLIC_PRIMARY_CONSTRUCTOR_OF_INLINE_CLASS")
@kotlin.internal.InlineOnly
public inline fun Short.toUByte(): UByte = UByte(this.toByte())

/**
 * Returns this value as an [UByte], keeping only its lowest 8 bits.
 */
@Suppress("NON_PUBLIC_PRIMARY_CONSTRUCTOR_OF_INLINE_CLASS")
@kotlin.internal.InlineOnly
public inline fun Int.toUByte(): UByte = UByte(this.toByte())

/**
 * Returns this value as an [UByte], keeping only its lowest 8 bits.
 */
@Suppress("NON_PUBLIC_PRIMARY_CONSTRUCTOR_OF_INLINE_CLASS")
@kotlin.internal.InlineOnly
public inline fun Long.toUByte(): UByte = UByte(this.toByte())
