package com.didi.onehybrid.jsbridge

/**
 * The page's callback of one bridge call, handed to the module method as its last argument; a
 * method that answers nothing leaves it unused.
 */
interface twohundredfortyninelnmksj
