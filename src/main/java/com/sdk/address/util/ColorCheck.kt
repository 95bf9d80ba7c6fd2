package com.sdk.address.util

/** True when [color] is a #RRGGBB or #AARRGGBB colour, the forms parseColor accepts. */
fun isValidColor(color: String?): Boolean = matchColor(color)
