package com.didi.drn.exception

/**
 * bundle下载出错
 */
class DRNNetWorkException(msg: String) : DRNException(msg)
