/*
 * Action forwarding its stored JSON and callback to component.update; a null component makes it a
 * no-op.
 */
package com.didichuxing.ui.core.action

import com.didichuxing.ui.core.UIComponent
import org.json.JSONObject

open class ComponentAction(private val mJSON: JSONObject?)  : UIAction{
    override fun execute(component: UIComponent?, callback: UIComponent.UIClickCallback?) {
         component?.update(mJSON, callback)
    }
}
