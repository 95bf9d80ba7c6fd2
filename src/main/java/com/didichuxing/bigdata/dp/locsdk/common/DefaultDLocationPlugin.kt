/*
 * Fallback plugin registered under the default alias; it overrides nothing, so each call only logs
 * that alias.
 */
package com.didichuxing.bigdata.dp.locsdk.common

import androidx.annotation.Keep
import com.didi.sdk.foundation.apollo.ServiceAnnotations.ServiceRegistration

@Keep
@ServiceRegistration(value = DLocationPlugin::class, alias = DLocationPlugin.ALIAS_DEFAULT)
class DefaultDLocationPlugin : DLocationPlugin
