package com.didi.drn.exception

/**
 * 容错及可避免发生的异常
 */
class DRNSoftException(msg: String) : DRNException(msg)
