/*
 * Declares one yes-or-no check made against a string key.
 */
package com.didi.tools.ultron.loader

interface Controller {
    fun controlAllowed(key: String): Boolean
}
