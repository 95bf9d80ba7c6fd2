package com.didichuxing.bigdata.dp.locsdk.common

import androidx.annotation.Keep
import serviceprovider.ServiceRegistration

/**
 * Registered under ALIAS_DEFAULT, so loadPlugin falls back to this class; it keeps the interface's
 * logging-only defaults.
 */
@Keep
@ServiceRegistration(value = DLocationPlugin::class, alias = DLocationPlugin.ALIAS_DEFAULT)
class DefaultDLocationPlugin : DLocationPlugin
