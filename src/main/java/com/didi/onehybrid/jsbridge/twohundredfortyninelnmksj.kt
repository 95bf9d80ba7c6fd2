package com.didi.onehybrid.jsbridge

import bridge.CallbackFunction

/**
 * The page's callback of one bridge call, handed to the module method as its last argument; a
 * method that answers nothing leaves it unused. What it is given reaches the page's function.
 */
interface twohundredfortyninelnmksj : CallbackFunction
