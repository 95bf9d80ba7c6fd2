package com.didi.drn.exception

/** An error of the DRN engine. */
open class DRNException(msg: String) : Exception(msg)
