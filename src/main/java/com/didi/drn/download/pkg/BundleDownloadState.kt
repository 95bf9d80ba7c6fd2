/*
 * Maps each download outcome to a fixed int code: 0 for success, 1001 to 1005 for the failing
 * step.
 */
package com.didi.drn.download.pkg

/**
 * The outcome of one bundle download or unpack: Success, or the step of the chain that stopped it.
 * The code is the int a BundleDownloadResult carries; callers read it under several names
 * (value, state, state(), code), all the same number.
 */
enum class BundleDownloadState(val value: Int) {
    Success(0),
    MissParams(1001),
    DownloadFailed(1002),
    MD5CheckFailed(1003),
    DecryptFailed(1004),
    UnzipFailed(1005);

    /**
     * state, code and state() all return value, so any of them compares equal to a result's state.
     */
    val state: Int get() = value

    val code: Int get() = value

    fun state(): Int = value
}
