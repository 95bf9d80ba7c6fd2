/*
 * Page view that also exposes an action from an action response.
 */
package com.didi.unifylogin.base.view.page;

import com.didi.unifylogin.base.net.pojo.response.ActionResponse;

public interface ActionPageView extends PageView {
    ActionResponse.Action getAction();
}
