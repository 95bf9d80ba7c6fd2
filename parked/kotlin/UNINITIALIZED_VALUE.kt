package kotlin

/**
 * Marker object for a value that has not been set yet.
 */
internal object UNINITIALIZED_VALUE
