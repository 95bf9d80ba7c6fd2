package com.didi.onehybrid.jsbridge

/**
 * Marks a bridge module method that a page may call, under the JavaScript name
 * [twohundredfortyninekuukbowz].
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class twohundredfortyninecrpucog(val twohundredfortyninekuukbowz: String)
