package kotlin

/**
 * Returns this value as an [ULong].
 */
@Suppress("NON_PUBLIC_PRIMARY_CONSTRUCTOR_OF_INLINE_CLASS")
@kotlin.internal.InlineOnly
public inline fun Byte.toULong(): ULong = ULong(this.toLong())

/**
 * Returns this value as an [ULong].
 */
@Suppress("NON_PUBLIC_PRIMARY_CONSTRUCTOR_OF_INLINE_CLASS")
@kotlin.internal.InlineOnly
public inline fun Short.toULong(): ULong = ULong(this.toLong())

/**
 * Returns this value as an [ULong].
 */
@Suppress("NON_PUBLIC_PRIMARY_CONSTRUCTOR_OF_INLINE_CLASS")
@kotlin.internal.InlineOnly
public inline fun Int.toULong(): ULong = ULong(this.toLong())

/**
 * Returns this value as an [ULong].
 */
@Suppress("NON_PUBLIC_PRIMARY_CONSTRUCTOR_OF_INLINE_CLASS")
@kotlin.internal.InlineOnly
public inline fun Long.toULong(): ULong = ULong(this)

/**
 * Returns this value as an [ULong].
 */
@kotlin.internal.InlineOnly
public inline fun Float.toULong(): ULong = doubleToULong(this.toDouble())

/**
 * Returns this value as an [ULong].
 */
@kotlin.internal.InlineOnly
public inline fun Double.toULong(): ULong = doubleToULong(this)
