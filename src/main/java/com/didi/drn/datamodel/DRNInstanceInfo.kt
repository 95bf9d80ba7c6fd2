package com.didi.drn.datamodel

import com.didi.drn.api.core.DRNContainer
import com.didi.drn.core.DRNInstanceConfig
import com.facebook.react.ReactHost

/**
 * One page's React instance: the config it loads, the config it was opened with, its state, the
 * container showing it, the container measuring its instance, and its host.
 */
class DRNInstanceInfo(
    val config: DRNInstanceConfig,
    val originConfig: DRNInstanceConfig,
    var state: DRNInstanceState,
    var container: DRNContainer?,
    var reactInstanceContainer: DRNContainer?,
    var reactHost: ReactHost?
)
