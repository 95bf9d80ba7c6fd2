package com.didichuxing.pkg.download.http

/** Outcome of a package request: errorMsg is set (non-empty) when it failed. */
class Response(val code: Int = 0, val errorMsg: String? = null, val body: ByteArray? = null)
