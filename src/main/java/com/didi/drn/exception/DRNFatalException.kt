package com.didi.drn.exception

/**
 * 不能容错及不必要发生的异常
 */
open class DRNFatalException(msg: String) : DRNException(msg)
