/*
 * Navigation-bar action that adds nothing, so it behaves exactly as ComponentAction.
 */
package com.didichuxing.ui.core.action

import org.json.JSONObject

class NavigationBarAction(private val mJSON: JSONObject?) : ComponentAction(mJSON) {

}
