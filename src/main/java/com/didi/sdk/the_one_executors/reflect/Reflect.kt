package com.didi.sdk.the_one_executors.reflect

/**
 * Reads the declared field [fieldName] of [obj], or returns null if it cannot be read.
 */
fun getFieldSafe(obj: Any, fieldName: String, isPrivate: Boolean = false): Any? {
    try {
        // Only fields declared on the runtime class itself are found, not inherited ones.
        val field = obj.javaClass.getDeclaredField(fieldName)
        if (isPrivate) {
            // Without this, reading a private field throws and null is returned.
            field.isAccessible = true
        }
        return field.get(obj)
    } catch (e: Exception) {
        LogUtil.e("getFieldSafe error on $obj $fieldName")
        return null
    }
}
