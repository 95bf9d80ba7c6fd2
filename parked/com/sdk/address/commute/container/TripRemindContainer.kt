/*
 * A commute reminder panel that inflates a layout with a work-time row, a home-time row and a
 * message switch, and sends the user's clicks to a TripRemindPresenter. The presenter pushes
 * values back through the update methods, and loading and result signals are passed on to the host
 * activity. Tapping a time row opens a time picker that starts from the row's current text. The
 * chosen time is formatted and handed to the presenter with the previous text. onCreateView must
 * run before onLoadData, because the presenter is only created there and earlier calls are
 * silently skipped.
 */
package com.sdk.address.commute.container

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.sdk.address.R
import com.sdk.address.commute.ICommuteItemContract
import com.sdk.address.commute.dialog.TimePickerDialog
import com.sdk.address.commute.presenter.ITripRemindContract
import com.sdk.address.commute.presenter.TripRemindPresenter
import com.sdk.address.commute.view.CommuteQuickItemView
import com.sdk.address.util.LogUtil2
import com.sdk.address.util.TimeUtil
import com.sdk.poibase.AddressParam

/**
 * description:  通勤消息提醒
 */
class TripRemindContainer : BaseCommuteContainer, ITripRemindContract.IView {

    /**
     * The default hours apply only when a row's current text cannot be parsed into an hour and a
     * minute; the minute then starts at 0.
     */
    companion object {
        private const val TAG = "TripRemindContainer"

        //下班时间
        private const val HOME_TIME_DEF_HOUR = 18

        //上班时间
        private const val WORK_TIME_DEF_HOUR = 8

        //时间选择弹窗TAG
        private const val DIALOG_TAG_SELECT_COMMUTE_TIME = "tag_select_commute_time"

        //通勤偏离提醒说明弹窗TAG
        private const val DIALOG_TAG_ABNORMAL_REMIND_EXPLAIN = "tag_abnormal_remind_explain"
    }

    /**
     * These stay null until onCreateView runs, and every later access uses a safe call, so updates
     * that arrive before inflation are dropped.
     */
    private var mWorkTimeView: CommuteQuickItemView? = null
    private var mHomeTimeView: CommuteQuickItemView? = null
    private var mMessageView: CommuteQuickItemView? = null

    //相关presenter
    private var mPresenter: ITripRemindContract.IPresenter? = null

    constructor(hostActivity: ICommuteItemContract.ICommuteActivity) : super(hostActivity)

    override fun onCreateView(
        inflate: LayoutInflater,
        parent: LinearLayout,
        addressParam: AddressParam<*, *>
    ) {
        super.onCreateView(inflate, parent, addressParam)
        val contentView =
            inflate.inflate(R.layout.commute_container_trip_remind, parent)
        mWorkTimeView = contentView.findViewById(R.id.trip_remind_work_time_view)
        mHomeTimeView = contentView.findViewById(R.id.trip_remind_home_time_view)
        mMessageView = contentView.findViewById(R.id.commuting_msg_remind_view)
        // The presenter is built after the views are looked up, so its callbacks into the update
        // methods reach rows that already exist.
        mPresenter = TripRemindPresenter(this, parent.context, addressParam)

        //是否开启消息提醒
        mMessageView?.setOnClickSwitchListener(object : CommuteQuickItemView.OnClickSwitchListener {
            override fun onClickSwitch(status: Boolean) {
                mPresenter?.updateTripMessageTips(status)
            }
        })
        mWorkTimeView?.setOnClickContentListener(object :
            CommuteQuickItemView.IClickContentListener {
            override fun onClickContent(content: String) {
                showSelectTimeDialog(content,
                    WORK_TIME_DEF_HOUR,
                    R.string.commute_text_select_work_time) {
                    // The presenter gets both the row text captured when it was tapped and the
                    // newly chosen time string, so it has the old and the new value.
                    mPresenter?.updateWorkTime3(content, it)
                }


            }
        })
        mHomeTimeView?.setOnClickContentListener(object :
            CommuteQuickItemView.IClickContentListener {
            override fun onClickContent(content: String) {
                showSelectTimeDialog(content,
                    HOME_TIME_DEF_HOUR,
                    R.string.commute_text_select_home_time) {
                    mPresenter?.updateHomeTime3(content, it)
                }
            }
        })
    }

    override fun onLoadData(): Boolean {
        // Always returns true right away; the data itself arrives later through the presenter
        // calling updateWorkTime, updateHomeTime and updateTripMessageSwitchStatus.
        mPresenter?.getCommuteInfo2()
        return true
    }

    override fun notifyHostActivityResult(success: Boolean) {
        // Passes this container as the source so the host can tell which panel produced the
        // result.
        getHostActivity().notifyHostActivityResult(this@TripRemindContainer, success)
    }

    override fun updateWorkTime(time: CharSequence) {
        LogUtil2.d(TAG, "updateWorkTime() time== $time")
        mWorkTimeView?.setContentStr(time)
    }

    override fun updateHomeTime(time: CharSequence) {
        LogUtil2.d(TAG, "updateHomeTime() time== $time")
        mHomeTimeView?.setContentStr(time)
    }

    override fun updateTripMessageSwitchStatus(switch: Boolean) {
        // Sets the switch only when its state differs from the requested one. If the view is null,
        // the condition is true, but the safe call below does nothing.
        if(mMessageView == null || mMessageView!!.getSwitchStatus() != switch){
            mMessageView?.setSwitchStatus(switch)
        }
    }
    override fun showLoadingView(cancelable: Boolean) {
        LogUtil2.d(TAG, "showLoadingView() cancelable== $cancelable")
        getHostActivity().showLoadingView(cancelable)
    }

    override fun hideLoadingView() {
        LogUtil2.d(TAG, "hideLoadingView()")
        getHostActivity().hideLoadingView()
    }

    //点击时间栏指示器
    private fun showSelectTimeDialog(
        timeStr: String,
        defHourOfDay: Int,
        @StringRes titleResId: Int,
        onTimeSelected: (timeStr: String) -> Unit
    ) {
        // The result is used only if it is a two-element array of hour and minute. A null result
        // or any other size keeps the default, so an unparsable work-time text opens the picker at
        // 8:00.
        val hourMinuteArray = TimeUtil.convertTimeStr2HM(timeStr)
        var hourOfDay = defHourOfDay
        var minute = 0
        if (hourMinuteArray != null && hourMinuteArray.size == 2) {
            hourOfDay = hourMinuteArray[0]
            minute = hourMinuteArray[1]
        }
        LogUtil2.d(
            TAG,
            "showSelectWorkTimeDialog() timeStr== " + timeStr + "  hourOfDay== " + hourOfDay + "  minute== " + minute
        )
        // Both time rows share this one fragment tag, since only one picker is shown at a time.
        TimePickerDialog.Builder()
            .setTitle(titleResId)
            .setTime(hourOfDay, minute)
            .setOnTimeSelectedListener(object : TimePickerDialog.ITimeSelectedListener {
                override fun onTimeSelected(dialog: DialogFragment, hourOfDay: Int, minute: Int) {
                    LogUtil2.d(
                        TAG,
                        "onTimeSelected() 上班时间: hourOfDay== $hourOfDay minute== $minute"
                    )
                    // If formatting returns null, an empty string is passed to the callback, so
                    // the presenter always receives a non-null time string.
                    val timeStr = TimeUtil.convertTimeHM2Str(hourOfDay, minute)
                    onTimeSelected.invoke(timeStr ?: "")
                }
            })
            .build()
            .show(getHostActivity().supportFragmentManager, DIALOG_TAG_SELECT_COMMUTE_TIME)
    }

}
