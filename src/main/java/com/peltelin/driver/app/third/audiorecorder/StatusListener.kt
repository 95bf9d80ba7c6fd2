/*
 * Always answers false, whatever type is passed; the argument is never read.
 */
package com.peltelin.driver.app.third.audiorecorder

/**
 * Whether the in-trip recording has quit on its own. Nothing in the program quits it so, so every start
 * request of the cache manager goes ahead.
 */
object StatusListener {
    @JvmStatic
    fun checkAutoQuit(type: String): Boolean = false
}
