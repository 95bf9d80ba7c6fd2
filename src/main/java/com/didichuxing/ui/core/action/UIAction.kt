/*
 * Command applied to a component; both arguments default to null when omitted.
 */
package com.didichuxing.ui.core.action

import com.didichuxing.ui.core.UIComponent

interface UIAction {
     fun execute(component: UIComponent? = null, callback: UIComponent.UIClickCallback? = null);
}
