package com.didi.onehybrid.api.delegate

/**
 * Runtime facts of the host app that the web container may ask for; the default one
 * (DefaultAppRuntimeInfoDelegate) adds nothing.
 */
interface AppRuntimeInfoDelegate
