/*
 * A mutable holder that Gson fills from stored JSON; the no-argument constructor and these
 * defaults form the empty entry. toString names the runtime subclass, such as TTSRes.
 */
package com.didi.speech.res.store

/**
 * A downloaded speech resource as stored in SpeechResSP: the path of its model file, the previous
 * path (deleted on the next update), its version and the SDK version that stored it.
 */
open class SpeechSaveRes {
    var path: String = ""
    var oldPath: String = ""
    var version: Int = 0
    var sdkVersion: Int = 0

    override fun toString(): String =
        "${javaClass.simpleName}(path=$path, oldPath=$oldPath, version=$version, sdkVersion=$sdkVersion)"
}
