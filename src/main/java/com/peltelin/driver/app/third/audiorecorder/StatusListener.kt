package com.peltelin.driver.app.third.audiorecorder

/**
 * Whether the in-trip recording has been quit on its own (the app is exiting): then a start request of any type is
 * dropped. [quit] is set by whoever ends the process.
 */
object StatusListener {
    @Volatile
    var quit = false

    @JvmStatic
    fun checkAutoQuit(type: String): Boolean {
        if (quit) AudioRecorderInitHelper.log("StatusListener auto quit, drop $type")
        return quit
    }
}
