/*
 * Shows one saved-address row: a label read from the XML item_name attribute, plus either the
 * saved address or a prompt to set one. The host calls initView to supply the item type and
 * callback, then calls updateViewWithData whenever the address changes. Each update shows one of
 * two tap areas and makes this view its click listener, while the other area is hidden and
 * detached. onClick passes the stored type to onClickToSet when nothing is saved, or to
 * onClickMenu when an address is shown.
 */
package com.sdk.address.commute.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.didi.sdk.util.SystemUtil
import com.sdk.address.R
import com.sdk.address.util.DisplayUtil
import com.sdk.address.util.LogUtil2
import com.sdk.poibase.model.common.RpcCommonPoi

class HomeCompanyItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), View.OnClickListener {

    private val mItemMenuView: View
    private val mAddressView: TextView
    private val mToSetView: View
    private val mToSetHotArea: View
    private val mReviseHotArea: View

    private var mClickListener: IClickHomeCompanyItemCallback? = null
    /**
     * Stays 0 until initView runs, so clicks before that report type 0.
     */
    private var mItemType: Int = 0

    init {
        val padding = DisplayUtil.dp2px(context, 15f)
        setPadding(padding, padding, padding, padding)
        inflate(context, R.layout.commute_view_home_company_item, this)

        val nameView = findViewById<TextView>(R.id.home_company_item_name_view)
        mItemMenuView = findViewById<View>(R.id.home_company_item_menu_view)
        mAddressView = findViewById(R.id.home_company_item_address_view)
        mToSetView = findViewById(R.id.home_company_item_to_set_view)
        mToSetHotArea = findViewById(R.id.home_company_item_to_set_hot_area)
        mReviseHotArea = findViewById(R.id.home_company_item_revise_hot_area)

        // Caps long addresses at half the screen width, for example 540px on a 1080px-wide screen.
        mAddressView.maxWidth = (SystemUtil.getScreenWidth() * 0.5f).toInt()

        // The label comes only from XML, so a view built in code with null attrs gets a null name.
        // The array is recycled right after the read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeCompanyItemView)
        val name = typedArray.getString(R.styleable.HomeCompanyItemView_item_name)
        typedArray.recycle()

        nameView.text = name
    }

    /**
     * 初始化View
     */
    fun initView(type: Int, listener: IClickHomeCompanyItemCallback) {
        // Until this runs the listener is null, so taps on either area do nothing.
        this.mClickListener = listener
        this.mItemType = type
    }


    fun updateViewWithData(data: RpcCommonPoi?) {
        LogUtil2.d(TAG, "updateViewWithData() displayName== " + data?.displayName)
        //更新界面为数据状态
        if (data == null || TextUtils.isEmpty(data.displayName)) {
            mAddressView.text = null
            mAddressView.visibility = View.GONE
            mToSetView.visibility = View.VISIBLE
            mToSetHotArea.visibility = View.VISIBLE
            // Only the visible tap area keeps a listener, so only one callback can fire in each
            // state.
            mToSetHotArea.setOnClickListener(this)
            mReviseHotArea.visibility = View.GONE
            mReviseHotArea.setOnClickListener(null)
        } else {
            mToSetView.visibility = View.GONE
            mAddressView.text = data.displayName
            mAddressView.visibility = View.VISIBLE
            mReviseHotArea.visibility = View.VISIBLE
            mReviseHotArea.setOnClickListener(this)
            mToSetHotArea.visibility = View.GONE
            mToSetHotArea.setOnClickListener(null)
        }
    }

    override fun onClick(v: View?) {
        // Dispatch goes by view id, so only the two tap areas trigger callbacks, and a null view
        // is ignored.
        when (v?.id) {
            R.id.home_company_item_to_set_hot_area -> this.mClickListener?.onClickToSet(mItemType)
            R.id.home_company_item_revise_hot_area -> this.mClickListener?.onClickMenu(mItemType)
        }
    }

    /**
     * 首页-家/企业item被点击回调
     */
    interface IClickHomeCompanyItemCallback {

        /**
         * 去设置Poi点的点击事件
         *
         * @param itemType 点类型：家/企业
         */
        fun onClickToSet(itemType: Int)

        /**
         * 显示菜单的点击事件
         */
        fun onClickMenu(itemType: Int)
    }

    companion object {

        private const val TAG = "HomeCompanyItemView"
    }
}
