/*
 * Declares the presenter actions for a verification-type choice: loading common types, verifying
 * with chosen data, or common verification.
 */
package com.didi.unifylogin.presenter.verifytype

import com.didi.unifylogin.base.net.pojo.response.GetVerifyTypesResponse
import com.didi.unifylogin.base.presenter.ILoginBasePresenter

interface ISelectVerifyTypePresenter : ILoginBasePresenter {
    fun getCommonVerifyTypes()
    fun toVerify(data: GetVerifyTypesResponse.Data)
    fun toCommonVerify()
}
