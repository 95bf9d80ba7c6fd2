/*
 * Presenter that connects a view with a model for the user's home (type 3) and company (type 4)
 * addresses: it fetches them, deletes one, toggles the home/company sync switch, and opens the POI
 * selection screen to set one. Results from that screen come back through onActivityResult, which
 * reads the model's cached addresses for the current uid instead of the returned Intent. Fetch,
 * delete and result handling all feed updateHomeAndCompany, which sets both view slots. Every
 * async callback returns early once the view reports isDestroyed, and each setLoading(true) in
 * delete and sync is matched by hideLoading in that callback whenever the view is still alive.
 */
package com.sdk.address.commute.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.SparseArray
import androidx.annotation.StringRes
import androidx.core.util.valueIterator
import com.didi.sdk.util.ToastHelper
import com.sdk.address.R
import com.sdk.address.address.AddressException
import com.sdk.address.address.DidiAddressTheme
import com.sdk.address.util.CommonAddressCache
import com.sdk.address.util.LogUtil2
import com.sdk.address.util.NetUtil
import com.sdk.poibase.AddressParam
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.CommonAddressControlType
import com.sdk.poibase.model.HttpResultBase
import com.sdk.poibase.model.common.RpcCommon
import com.sdk.poibase.model.common.RpcCommonPoi
import he0.ParamConverter
import java.io.IOException
import qc0.PoiNavigator
import td0.Callback
import vc0.CommonAddressModel
import vc0.MapController

class CommonAddressPresenter(private val mTargetView: CommonAddressContract.View, private val mContext: Context, private val mAddressParam: AddressParam<*, *>) : CommonAddressContract.Presenter {

    /**
     * Built once per presenter; isGlobalRequest is read only here, so later changes to
     * mAddressParam do not reach the model.
     */
    private val mSelectAddressModel: MapController = CommonAddressModel(mContext, mAddressParam.isGlobalRequest)

    companion object {

        // Passed as the request code in goToSelectPoi2 and matched again in onActivityResult.
        const val REQUEST_CODE_HOME_ADDRESS = 101
        const val REQUEST_CODE_COMPANY_ADDRESS = 102

        const val TAG = "CommonAddressPresenter"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtil2.log(TAG, "onActivityResult() requestCode== $requestCode  resultCode== $resultCode" + " data=null? ${data == null}")

        // Needs OK, non-null data and one of the two request codes; any other result, including
        // request code 0, leaves the view unchanged.
        if (null != data && Activity.RESULT_OK == resultCode && (REQUEST_CODE_COMPANY_ADDRESS == requestCode || REQUEST_CODE_HOME_ADDRESS == requestCode)) {
            val commonAddress = mSelectAddressModel.getCachedCommonAddress(mAddressParam.getUserInfoCallback?.uid)
            updateHomeAndCompany(commonAddress?.commonAddresses)
        }
    }

    private fun updateHomeAndCompany(data: MutableList<RpcCommonPoi>?) {
        LogUtil2.log(TAG, "updateHomeAndCompany() data size== " + data?.size)

        // address type 3 is home, 4 is company; entries left over afterwards are cleared with null
        val methodArray = SparseArray<(poi: RpcCommonPoi?) -> Unit>().apply {
            append(3) { poi -> mTargetView.setHomeAddress(poi) }
            append(4) { poi -> mTargetView.setCompanyAddress(poi) }
        }
        // Each type is deleted after its first match, so only the first entry of a type is
        // applied. For [home A, home B, company C], A and C are shown and B is skipped. Unknown
        // types such as 5 find no setter, and their delete does nothing. A null or empty list
        // skips the loop, so both setters later receive null.
        data?.takeIf { it.isNotEmpty() }?.forEach {
            methodArray.get(it.type)?.invoke(it)
            methodArray.delete(it.type)
        }
        LogUtil2.log(TAG, "updateHomeAndCompany() methodArray size== " + methodArray.size())
        if (methodArray.size() > 0) {
            methodArray.valueIterator().forEach { it.invoke(null) }
        }
    }

    override fun deleteHomeCompany(addressType: Int) {
        LogUtil2.log(TAG, "deleteHomeCompany() addressType== $addressType")

        mTargetView.setLoading(true)

        // The clone keeps the new addressType out of the shared mAddressParam, which fetch and
        // navigation read later.
        val param: AddressParam<*, *> = mAddressParam.clone()
        param.addressType = addressType

        mSelectAddressModel.deleteCommonAddress(
            param, null,
            object : Callback<RpcCommon?> {
                override fun onSuccess(result: RpcCommon?) {
                    LogUtil2.log(TAG, "success() response== $result")

                    if (mTargetView.isDestroyed) return
                    // The view is cleared first; updateHomeAndCompany then sets or nulls both
                    // slots from the server's returned list.
                    mTargetView.clearHomeCompanyAddresses()
                    updateHomeAndCompany(result?.commonAddresses)
                    mTargetView.hideLoading()
                    ToastHelper.show(mContext, R.string.infor_delete_success)
                }

                override fun onFailure(e: IOException) {
                    LogUtil2.log(TAG, "failure() Error: $e")

                    if (mTargetView.isDestroyed) return
                    mTargetView.hideLoading()
                    if (NetUtil.isNetworkError(e)) {
                        ToastHelper.show(mContext, R.string.poi_one_address_error_net)
                    } else {
                        ToastHelper.show(mContext, R.string.poi_one_address_error_message)
                    }
                }
            })
    }


    override fun syncCommonAddress2(switchOn: Boolean) {
        LogUtil2.log(TAG, "syncCommonAddress() switchOn== $switchOn")

        mTargetView.setLoading(true)

        mSelectAddressModel.syncCommonAddress(
            ParamConverter.toPoiSelectParam(mAddressParam),
            switchOn,
            object : Callback<HttpResultBase?> {
                override fun onSuccess(result: HttpResultBase?) {
                    LogUtil2.log(TAG, "success() result== $result")

                    // The call counts as success only with a non-null result and errno 0. Other
                    // results go to the same failure path with a null exception.
                    if (result != null && result.errno == 0) {
                        if (mTargetView.isDestroyed) return
                        mTargetView.hideLoading()
                        mTargetView.setHomeCompanySwitch(switchOn)
                        with(CommonAddressCache) {
                            // Saves the switch as 1 or 0 under CommonAddressCache's own uid and
                            // token, and only after the server accepts it and the view is alive.
                            save(uid, token, if (switchOn) 1 else 0)
                        }
                    } else {
                        onFailure(null)
                    }
                }

                override fun onFailure(e: IOException?) {
                    LogUtil2.log(TAG, "failure() Error== $e")

                    if (mTargetView.isDestroyed) return
                    mTargetView.hideLoading()
                    if (NetUtil.isNetworkError(e)) {
                        ToastHelper.show(mContext, R.string.poi_one_address_error_net)
                    } else {
                        ToastHelper.show(mContext, R.string.backup_server_home_company_fail)
                    }
                }
            })
    }

    override fun getCommonAddress2() {
        LogUtil2.log(TAG, "getCommonAddress()")

        mSelectAddressModel.fetchCommonAddress(mAddressParam, object : Callback<RpcCommon?> {
            override fun onSuccess(result: RpcCommon?) {
                LogUtil2.log(TAG, "success() homeCompanySwitch== ${result?.homeCompanySwitch}  commonAddresses size== ${result?.commonAddresses?.size}")

                if (mTargetView.isDestroyed) return
                // The switch is on only for homeCompanySwitch == 1. A null result turns it off
                // and, through the null list, clears both addresses.
                mTargetView.setHomeCompanySwitch(result != null && result.homeCompanySwitch == 1)
                updateHomeAndCompany(result?.commonAddresses)
                // Reports the fetch outcome, true here and false on failure. This method shows no
                // loading indicator.
                mTargetView.setCommonAddressLoaded(true)
            }

            override fun onFailure(e: IOException?) {
                LogUtil2.log(TAG, "failure() Error== $e")

                if (mTargetView.isDestroyed) return
                mTargetView.setCommonAddressLoaded(false)
            }
        })
    }

    override fun goToSelectPoi2(
        activity: Activity, addressType: Int, revise: Boolean,
        @StringRes successToastTextRes: Int
    ) {
        LogUtil2.log(TAG, "goToSelectPoi() addressType== $addressType")
        val param: PoiSelectParam = ParamConverter.toPoiSelectParam(mAddressParam)
        param.addressType = addressType
        // The Boolean revise flag is sent as 1 or 0.
        param.isHomeAndCompanySet = if (revise) 1 else 0
        param.toastTextRes = successToastTextRes
        try {
            //标识地图选点页面入口类型
            param.entrancePageId = "address"
            param.showAddressSwitch = false
            param.commonAddressControlType = CommonAddressControlType.HIDE_COMMON_ADDRESS_VIEW
            val addressTheme = DidiAddressTheme()
            addressTheme.defaultBackgroundColor = activity.resources.getColor(R.color.poi_select_content_view_bg_color)
            addressTheme.enterPageAnim = R.anim.poi_one_address_right_in
            addressTheme.exitPageAnim = R.anim.poi_one_address_right_out
            // Opens the selection screen for a result. getRequestCode maps 3 to 101 and 4 to 102;
            // any other type gets 0, which onActivityResult ignores.
            PoiNavigator.create(activity, addressTheme).goToPoiSelect(activity, param, getRequestCode(addressType), true)
        } catch (e: AddressException) {
            LogUtil2.log(TAG, "goToSelectPoi() Error== $e")
        }
    }

    private fun getRequestCode(addressType: Int): Int {
        return if (addressType == 3) {
            REQUEST_CODE_HOME_ADDRESS
        } else if (addressType == 4) {
            REQUEST_CODE_COMPANY_ADDRESS
        } else {
            0
        }
    }

}
