/*
 * Declares the view callback that hands a verify-types response to the screen for redisplay.
 */
package com.didi.unifylogin.view.ui

import com.didi.unifylogin.base.net.pojo.response.GetVerifyTypesResponse
import com.didi.unifylogin.base.view.ability.ILoginBaseFragment

interface ISelectVerifyTypeView : ILoginBaseFragment {
    fun refreshResponse(verifyTypesResponse: GetVerifyTypesResponse)
}
