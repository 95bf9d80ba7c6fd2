/*
 * Connects the home screen's home row, company row and backup-server sync switch to a presenter
 * and to the shared home/company address manager. onCreateView inflates the layout, binds the
 * rows, creates the presenter and registers a change listener; onLoadData then asks the presenter
 * to load. Presenter results and manager change events both arrive through updateHomeView and
 * updateCompanyView, which pass the POI on to the matching row. Row taps, menu choices and switch
 * taps go to the presenter, some after a dialog, and onDestroyView unregisters the listener.
 */
package com.sdk.address.commute.container

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.didi.sdk.view.dialog.SimpleAlertDialog
import com.sdk.address.R
import com.sdk.address.address.widget.CommonAddressBackupServerLayout
import com.sdk.address.commute.ICommuteItemContract.ICommuteActivity
import com.sdk.address.commute.presenter.CommonAddressPresenter
import com.sdk.address.commute.presenter.ICommonAddressContract
import com.sdk.address.commute.widget.dialog.ActionDialogBuilder
import com.sdk.address.commute.widget.dialog.ActionDialogListener
import com.sdk.address.commute.view.HomeCompanyItemView
import com.sdk.address.util.LogUtil2
import com.sdk.address.util.PoiConverter
import com.sdk.poibase.AddressParam
import com.sdk.poibase.homecompany.AddressApiImpl
import com.sdk.poibase.homecompany.IHomeCompanyChargedListener
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.common.RpcCommonPoi
import java.lang.ref.WeakReference

/**
 *  首页-常用地址容器
 */
class CommonAddressContainer(hostActivity: ICommuteActivity) : BaseCommuteContainer(hostActivity),
        ICommonAddressContract.IView, HomeCompanyItemView.IClickHomeCompanyItemCallback {

    companion object {
        private const val TAG = "CommonAddressContainer"
    }

    private var mHomeItemView: HomeCompanyItemView? = null //家-view

    private var mCompanyItemView: HomeCompanyItemView? = null //公司-view

    private var mBackupServerSwitch: CommonAddressBackupServerLayout? = null

    /**
     * Kept as a field so onDestroyView removes the same instance that onCreateView registered.
     */
    private var mHomeCompanyChangedListener: NoLeakHomeCompanyChangedListener? = null

    private var mPresenter: ICommonAddressContract.IPresenter? = null

    override fun onCreateView(
        inflate: LayoutInflater,
        parent: LinearLayout,
        addressParam: AddressParam<*, *>
    ) {
        super.onCreateView(inflate, parent, addressParam)
        val view = inflate.inflate(R.layout.commute_container_common_address, parent)
        // The item types 3 and 4 passed here come back in onClickToSet and onClickMenu, where 3
        // means home. If a view is not found, the field stays null and every later call on it is
        // skipped through the safe call.
        mHomeItemView = view.findViewById<View>(R.id.home_company_item_home_view)?.let {
            (it as HomeCompanyItemView).initView(
                3,
                this
            )
            it
        }
        mCompanyItemView = view.findViewById<View>(R.id.home_company_item_company_view)?.let {
            (it as HomeCompanyItemView).initView(
                4,
                this
            )
            it
        }
        mBackupServerSwitch =
                view.findViewById<View>(R.id.home_company_item_backup_server_view)?.let {
                    (it as CommonAddressBackupServerLayout).apply {
                // The switch's current value is read at click time and passed as isNeedConfirm.
                // When it is on, the user must confirm and the presenter then gets false; when it
                // is off, the presenter gets true directly.
                setOnSwitchClickListener(View.OnClickListener { onClickBackupSwitch(backupServerSwitch) })
                    }
                }
        // The presenter is built before the listener is registered, so manager events that arrive
        // through the update methods always find a presenter-backed container.
        mPresenter = CommonAddressPresenter(this, parent.context, addressParam)
        mHomeCompanyChangedListener = NoLeakHomeCompanyChangedListener(this)
        // The manager is reached through the application context and can outlive this container.
        // It therefore holds only the weak wrapper, not the container itself.
        AddressApiImpl.getInstance(parent.context.applicationContext).homeCompanyManager.addListener(
            mHomeCompanyChangedListener
        )
    }

    override fun onLoadData(): Boolean {
        // Loading is delegated to the presenter, whose results come back through the update
        // methods. The method returns true unconditionally.
        mPresenter?.onLoadData()
        return true
    }

    override fun updateHomeView(homePoi: RpcCommonPoi?) {
        LogUtil2.d(TAG, "updateHomeView() displayName== " + homePoi?.displayName)
        mHomeItemView?.updateViewWithData(homePoi)
    }

    override fun updateCompanyView(companyPoi: RpcCommonPoi?) {
        LogUtil2.d(TAG, "updateCompanyView() displayName== " + companyPoi?.displayName)
        mCompanyItemView?.updateViewWithData(companyPoi)
    }

    override fun updateBackupServerSwitch(switch: Boolean) {
        LogUtil2.d(TAG, "updateBackupServerSwitch() switch== $switch")
        mBackupServerSwitch?.setBackupServerSwitch(switch)
    }

    override fun showLoadingView(cancelable: Boolean) {
        hostActivity.showLoadingView(this, cancelable)
    }

    override fun notifyHostActivityResult(success: Boolean) {
        hostActivity.notifyResult(success)
    }

    override fun hideLoadingView() {
        hostActivity.hideLoadingView()
    }

    override fun notifyDeleteHomeOrCompanyAddress() {
        hostActivity.notifyDeleteHomeOrCompanyAddress()
    }

    override fun onClickToSet(itemType: Int) {
        LogUtil2.d(TAG, "onClickToSet() itemType== $itemType")
        // Passing false with the set-success string marks a first-time set. The menu's revise path
        // passes true with the modify-success string.
        mPresenter?.setAddress(hostActivity.activityContext, itemType, false, R.string.poi_one_address_set_success)
    }

    override fun onClickMenu(itemType: Int) {
        LogUtil2.d(TAG, "onClickMenu() itemType== $itemType")
        // Item type 3 selects the home strings. Any other value, including 4, selects the company
        // strings, and the same itemType is forwarded to the presenter.
        val firstItem =
            if (itemType == 3) R.string.revise_home_address else R.string.revise_company_address
        val secondItem =
            if (itemType == 3) R.string.delete_home_address else R.string.delete_company_address
        ActionDialogBuilder()
            .setFirstItem(firstItem)
            .setSecondItem(secondItem)
            .setListener(object : ActionDialogListener {
                override fun onFirstItemClick(dialog: DialogFragment) {
                    // The presenter call runs before the dialog is dismissed. Both buttons close
                    // the dialog themselves.
                    mPresenter?.setAddress(hostActivity.activityContext, itemType, true, R.string.poi_one_address_modify_success)
                    dialog.dismiss()
                }

                override fun onSecondItemClick(dialog: DialogFragment) {
                    mPresenter?.onDeleteAddress(itemType)
                    dialog.dismiss()
                }
            })
            .create().show(
                    hostActivity.supportFragmentManager,
                    "revise_home_company_tag"
                )
    }

    /** 自动切换数据同步开关 **/
    private fun onClickBackupSwitch(isNeedConfirm: Boolean) {
        LogUtil2.d(TAG, "onClickBackupSwitch() switch== $isNeedConfirm")
        // For example, if the switch is currently on, isNeedConfirm is true and the presenter is
        // told nothing until the dialog's positive button is pressed.
        if (isNeedConfirm) {
            showConfirmDialog()
        } else {
            mPresenter?.onClickBackupSwitch(true)
        }
    }

    /** 自动切换数据同步开关 对话框 **/
    private fun showConfirmDialog() {
        LogUtil2.d(TAG, "showConfirmDialog()")
        // The dialog is built from the switch view's application context. If the switch was never
        // found, the method returns without showing anything.
        val ctx = mBackupServerSwitch?.context?.applicationContext ?: return
        SimpleAlertDialog.DialogBuilder(ctx).setTitle(ctx.getString(R.string.sync_dialog_title_msg))
            .setMessage(ctx.getString(R.string.sync_dialog_content_msg))
            .setNegativeButton(
                ctx.getString(R.string.sync_dialog_cancel_msg),
                SimpleAlertDialog.OnClickListener { dialog, _ -> dialog.dismiss() }
            )
            .setPositiveButton(R.string.sync_dialog_ok_msg, object : SimpleAlertDialog.OnClickListener {
                override fun onClick(dialog: SimpleAlertDialog, view: View) {
                    dialog.dismiss()
                    // Only the positive button reaches the presenter. The negative button just
                    // dismisses, leaving the switch state unchanged.
                    mPresenter?.onClickBackupSwitch(false)
                }
            })
            .setCancelable(false).create().show(
                hostActivity.supportFragmentManager,
                "sync_dialog_close_tag"
            )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Base handling runs first, then the presenter receives the same request code, result code
        // and data unchanged.
        mPresenter?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The manager is looked up through the application context again, so this reaches the same
        // instance used at registration. The field is cleared afterwards.
        AddressApiImpl.getInstance(hostActivity.activityContext.applicationContext).homeCompanyManager.removeListener(
            mHomeCompanyChangedListener
        )
        mHomeCompanyChangedListener = null
    }


    /**
     * Holds the container through a WeakReference so the long-lived manager does not keep it
     * reachable. Each callback does nothing once the container has been collected. Incoming RpcPoi
     * values are converted to RpcCommonPoi before the views are updated.
     */
    class NoLeakHomeCompanyChangedListener(container: CommonAddressContainer) :
        IHomeCompanyChargedListener {
        private val weakReference = WeakReference(container)

        override fun onUpdateHome(homePoi: RpcPoi?) {
            weakReference.get()?.updateHomeView(PoiConverter.toRpcCommonPoi(homePoi))
        }

        override fun onUpdateCompany(companyPoi: RpcPoi?) {
            weakReference.get()?.updateCompanyView(PoiConverter.toRpcCommonPoi(companyPoi))
        }

        override fun onUpdateHomeAndCompany(homePoi: RpcPoi?, companyPoi: RpcPoi?) {
            // Each line re-reads the reference, so each update is skipped on its own if the
            // container is gone.
            weakReference.get()?.updateHomeView(PoiConverter.toRpcCommonPoi(homePoi))
            weakReference.get()?.updateCompanyView(PoiConverter.toRpcCommonPoi(companyPoi))
        }

        override fun onDeleteHome() {
            // A deletion passes null to the row, the same call path used when the presenter
            // reports that no address is available.
            weakReference.get()?.updateHomeView(null)
        }

        override fun onDeleteCompany() {
            weakReference.get()?.updateCompanyView(null)
        }

        override fun onDeleteHomeAndCompany() {
            // Both rows receive null, which matches what onDeleteHome and onDeleteCompany do
            // individually.
            weakReference.get()?.updateHomeView(null)
            weakReference.get()?.updateCompanyView(null)
        }
    }
}
