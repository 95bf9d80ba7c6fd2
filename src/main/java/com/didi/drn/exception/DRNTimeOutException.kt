package com.didi.drn.exception

/**
 * bundle加载超时
 */
class DRNTimeOutException(msg: String) : DRNFatalException(msg)
