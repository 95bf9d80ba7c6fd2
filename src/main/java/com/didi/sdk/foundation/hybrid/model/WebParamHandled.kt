/*
 * Data holder for one parsed params config; either list stays null when the config does not set
 * it.
 */
package com.didi.sdk.foundation.hybrid.model

/**
 * A params config of the H5 toggles ("config" of hhdriver_h5_params_config per host, of
 * hhdriver_h5_bridge_params for the bridge): the param names to strip and to add.
 */
class WebParamHandled {
    var removeConfig: List<String>? = null
    var addConfig: List<String>? = null
}
