/*
 * A ConstraintLayout bar that offers "report error" and "add POI" entries under address results
 * and records exposure and click tracking for them. The caller fills a ShowParamBuilder and passes
 * it to showReportButton. That method copies the builder's values into fields, switches which
 * entry groups are visible based on the type, and wires the click listeners. EnterVisibleHelper
 * calls onVisibleCharged when the bar's visibility changes. hideReportButton clears the per-search
 * data and hides the bar.
 */
package com.sdk.address.report

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.VirtualLayout
import com.didi.sdk.keyreport.ReportEntry
import com.sdk.address.R
import com.sdk.address.address.AddressTrack
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import java.util.ArrayList
import java.util.HashMap

/**
 * Implements the helper's listener so that exposure tracking fires from visibility changes rather
 * than from showReportButton itself.
 */
class ReportPoiButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs)
        ,EnterVisibleHelper.IVisibleChargedListener {

    private val mTvPoiAdd: TextView
    private val mTvPoiReportError: TextView

    /**
     * These fields are set only by showReportButton and read by the trackers and click listeners;
     * hideReportButton clears the search id and addresses but keeps mParams and mButtonType.
     */
    private var mParams: PoiSelectParam<*, *>? = null
    private var mSearchId: String? = null
    private var mAddresses: ArrayList<RpcPoi>? = null
    //1: opened from the sug page, shows the V2 report entry
    private var mButtonType: Int = 0

    private var mSelectDialog: Dialog? = null
    /**
     * Kept in step with onAttachedToWindow and onDetachedFromWindow so that hideReportButton
     * touches the dialog only while this view is attached.
     */
    private var isAttachToWindow: Boolean = false

    init {
        setBackgroundResource(R.drawable.sug_wrong_report_button_bg)
        inflate(context, R.layout.view_wrong_report_button, this)
        mTvPoiAdd = findViewById(R.id.wrong_report_addTv)
        mTvPoiReportError = findViewById(R.id.wrong_report_reportContent)
        EnterVisibleHelper(this).setOnVisibleChargedListener(this)
    }

    /**
     * On becoming visible this reports the report entry as code 0 when type is 1 and 7 otherwise,
     * plus code 6 if the add group is shown. For example, type 0 sends 7 then 6, while type 1
     * sends only 0 because its add group is GONE.
     */
    override fun onVisibleCharged(visible: Boolean) {
        if (DEBUG) {
            Log.i(TAG, "onVisibleCharged() visible== $visible")
        }
        if (visible) {
            // Before the first showReportButton mParams is null, so uid is null and is passed on
            // as such.
            val uid = mParams?.getUserInfoCallback?.userId
            if (DEBUG) {
                Log.i(TAG, "onVisibleCharged() uid== $uid  mSearchId== $mSearchId")
            }
            AddressTrack.trackExposure(uid, mSearchId, if(mButtonType == 1) 0 else 7, mButtonType)
            val addGroup=findViewById<View>(R.id.wrong_report_flow_add) as VirtualLayout
            if(addGroup.visibility == View.VISIBLE){
                AddressTrack.trackExposure(uid, mSearchId, 6, mButtonType)
            }
        }
    }

    fun showReportButton(paramBuilder: ShowParamBuilder) {
        // Without a host activity nothing is updated, so the previous fields, visibility and
        // listeners stay as they were.
        if (paramBuilder.getHostActivity() == null) {
            return
        }

        if (DEBUG) {
            Log.i(TAG, "showReportButton() 展示上报按钮")
        }

        mParams = paramBuilder.getPoiSelectParam()
        mSearchId = paramBuilder.getSearchId()
        mAddresses = paramBuilder.getAddresses()
        mButtonType = paramBuilder.getType()

        // Type 1 hides the add group, the divider and the old report group and shows the V2 group
        // with its description; any other type does the reverse.
        val addGroup=findViewById<View>(R.id.wrong_report_flow_add) as VirtualLayout
        addGroup.visibility=if(mButtonType == 1) View.GONE else View.VISIBLE

        val centerDividerLine=findViewById<View>(R.id.wrong_report_center_divider)
        centerDividerLine.visibility=addGroup.visibility

        val reportGroup=findViewById<View>(R.id.wrong_report_flow_report) as VirtualLayout
        reportGroup.visibility= if(mButtonType == 1) View.GONE else View.VISIBLE

        val reportGroupV2=findViewById<View>(R.id.wrong_report_flow_reportV2) as VirtualLayout
        reportGroupV2.visibility=if(mButtonType == 1) View.VISIBLE else View.GONE
        val descContent= findViewById<View>(R.id.wrong_report_reportContentV2Desc)
        descContent.visibility=reportGroupV2.visibility
        visibility = VISIBLE

        //新增POI
        findViewById<View>(R.id.wrong_report_flow_add).setOnClickListener { _ ->
            var (activity,uid)=paramBuilder.getHostActivity() to (mParams?.getUserInfoCallback?.userId?:"")
            val (mActivity, select,mUserId)= Triple(activity,mParams,uid)
            // A click without an activity, a non-empty user id or params does nothing and sends no
            // click tracking.
            if (mActivity == null || TextUtils.isEmpty(mUserId) || select == null) {
                return@setOnClickListener
            }

            val extra: MutableMap<String, String> = HashMap()
            extra["location_type"] = "6"
            extra["entrance_type"] = paramBuilder.getType().toString()
            extra["userid"] = mUserId
            ReportNavigator.navigate(
                mActivity,
                select,
                ReportEntry.DetailPageType.TYPE_ADD_NEW,
                null,
                extra
            )

            AddressTrack.trackClick(mUserId, mSearchId, 6, mButtonType)
        }

        //上报
        val reportClickListener: (View) -> Unit = listener@{ _ ->
            var (activity,uid)=paramBuilder.getHostActivity() to (mParams?.getUserInfoCallback?.userId?:"")
            val mActivity = activity
            val mUserId = uid
            if (mActivity == null || TextUtils.isEmpty(mUserId)) {
                return@listener
            }
            val intent = getReportPoiActivityIntent()
            // Tells ReportPoiActivity whether it was opened from the sug page (type 1) or from the
            // recommendation list.
            intent.putExtra(
                "from_page",
                    if (paramBuilder.getType() == 1) "from_sug" else "from_rec"
            )
            mActivity.startActivity(intent)
            // The click code mirrors the exposure code from onVisibleCharged: 0 for type 1, 7
            // otherwise.
            AddressTrack.trackClick(
                mUserId,
                mSearchId, if (mButtonType == 1) 0 else 7,
                mButtonType
            )
        }
        findViewById<View>(R.id.wrong_report_flow_report).setOnClickListener(reportClickListener)
        findViewById<View>(R.id.wrong_report_flow_reportV2).setOnClickListener(reportClickListener)
    }

    /**
     * Builds an explicit intent for ReportPoiActivity from the current mParams and mAddresses, so
     * it reflects whatever the last showReportButton stored.
     */
    private fun getReportPoiActivityIntent(): Intent {
        val intent = Intent()
        intent.setClass(context, ReportPoiActivity::class.java)
        intent.putExtra("poi_select_param ", mParams)
        intent.putExtra("rpc_poi_list", mAddresses)
        return intent
    }

    /**
     * setOnClickListener(null) clears only this bar's own listener. The listeners on the entry
     * groups stay set, and a later exposure would send a null search id.
     */
    fun hideReportButton() {
        if (DEBUG) {
            Log.i(TAG, "hideReportButton() ")
        }
        mSearchId = null
        mAddresses = null
        visibility = View.GONE
        setOnClickListener(null)
        if (mSelectDialog != null && mSelectDialog!!.isShowing) {
            // The dialog is dismissed only when it is showing and the view is attached; otherwise
            // it is left alone.
            if (isAttachToWindow) {
                mSelectDialog?.dismiss()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttachToWindow = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttachToWindow = false
    }

    /**
     * Holds the inputs for showReportButton; each setter returns the builder so calls can be
     * chained. The click listeners keep a reference to it and read its activity and type when
     * clicked. mShowType defaults to 0, which selects the non-V2 layout.
     */
    class ShowParamBuilder {
        private var mActivity: Activity? = null
        private var mParam: PoiSelectParam<*, *>? = null
        private var mAddresses: ArrayList<RpcPoi>? = null
        private var mSearchId: String? = null
        private var mShowType = 0

        fun setHostActivity(activity: Activity?): ShowParamBuilder {
            mActivity = activity
            return this@ShowParamBuilder
        }

        fun setPoiSelectParam(param: PoiSelectParam<*, *>): ShowParamBuilder {
            mParam = param
            return this@ShowParamBuilder
        }

        fun setAddresses(addresses: ArrayList<RpcPoi>?): ShowParamBuilder {
            mAddresses = addresses
            return this@ShowParamBuilder
        }

        fun setSearchId(searchId: String?): ShowParamBuilder {
            mSearchId = searchId
            return this@ShowParamBuilder
        }

        fun setType(type: Int): ShowParamBuilder {
            mShowType = type
            return this@ShowParamBuilder
        }

        fun getHostActivity(): Activity? {
            return mActivity
        }

        fun getPoiSelectParam(): PoiSelectParam<*, *>? {
            return mParam
        }

        fun getAddresses(): ArrayList<RpcPoi>? {
            return mAddresses
        }

        fun getSearchId(): String? {
            return mSearchId
        }

        fun getType(): Int {
            return mShowType
        }
    }

    companion object {
        private const val TAG = "ReportPoiButtonView"
        /**
         * With DEBUG false every Log.i call in this class is skipped.
         */
        private const val DEBUG = false
    }
}
