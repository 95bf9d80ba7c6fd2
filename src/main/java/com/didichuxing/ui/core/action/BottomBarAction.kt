/*
 * Bottom-bar action that inherits ComponentAction's behavior of passing its JSON to a component.
 */
package com.didichuxing.ui.core.action

import org.json.JSONObject

class BottomBarAction(private val mJSON: JSONObject?) : ComponentAction(mJSON) {

}
