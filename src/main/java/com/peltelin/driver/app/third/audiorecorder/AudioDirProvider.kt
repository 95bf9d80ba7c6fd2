/*
 * Supplies the app-private audio directory, creating it on each call if absent.
 */
package com.peltelin.driver.app.third.audiorecorder

import com.peltelin.driver.app.ApplicationHolder
import java.io.File

object AudioDirProvider : () -> File {
    override fun invoke() = getAudioDir()
    fun getAudioDir() = File(ApplicationHolder.application.filesDir, "hh_audio_dir").apply { mkdirs() }
}
