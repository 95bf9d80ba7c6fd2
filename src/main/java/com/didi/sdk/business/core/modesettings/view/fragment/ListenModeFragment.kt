/*
 * On each view creation the page requests the settings through ModeSettingsBiz. A success is bound
 * first by the fragment itself (switch, county text, message) and then by ListenModePresenter,
 * which wires the buttons back through setCloseClickListener and setListenClickListener. The
 * county switch and updateCountyInfoByH5 both write into the CountyOrder held in response, so
 * startListening sends whatever that object holds. View references live only between onViewCreated
 * and onDestroyView, and every use checks them for null, so late network answers find nothing to
 * draw on.
 */
package com.didi.sdk.business.core.modesettings.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.didi.sdk.business.api.BusinessRouter
import com.didi.sdk.business.core.modesettings.ModeSettingLog
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.core.modesettings.api.appctx.ModeOpenSource
import com.didi.sdk.business.core.modesettings.model.ListenModeResponse
import com.didi.sdk.business.core.modesettings.net.ModeSettingsBiz
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.dialog.SimpleBaseDialogFragment

/**
 * The listening mode page, a bottom dialog: it reads the driver's listening mode settings, shows
 * the county orders switch and the counties chosen (the county link opens the H5 picker, whose
 * answer comes back through updateCountyInfoByH5), and closes or starts listening through its
 * ListenModePresenter. Starting saves the settings, then tells the OnStartListeningListener and
 * closes.
 */
class ListenModeFragment : SimpleBaseDialogFragment(), ListenModeView {

    /**
     * A fun interface, so a Kotlin lambda can be assigned; it is called only after a successful
     * save, with openSource.
     */
    fun interface OnStartListeningListener {
        fun onStartListening(@ModeOpenSource source: Int)
    }

    /**
     * Created in onCreate; because it is lateinit, any use before that throws.
     */
    private lateinit var presenter: ListenModePresenter

    private val biz = ModeSettingsBiz()

    /**
     * The latest successful answer. The county switch and the H5 picker write into its data, and
     * startListening sends it.
     */
    private var response: ListenModeResponse? = null

    /**
     * Set in onViewCreated and cleared in onDestroyView, so a call after the view is gone finds
     * null and stops.
     */
    private var countySwitch: CheckBox? = null
    private var countyText: KfTextView? = null
    private var messageText: KfTextView? = null
    private var closeButton: KfTextView? = null
    private var listenButton: KfTextView? = null

    /**
     * Set by the caller before the page is shown; it is sent as open_source and passed to the
     * listener on success.
     */
    @ModeOpenSource
    var openSource: Int = ModeOpenSource.NORMAL

    var onStartListeningListener: OnStartListeningListener? = null

    init {
        // Makes the dialog full width, with a height that fits its content.
        setConfig(DialogConfig.build {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ListenModePresenter(requireContext(), this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.hh_modesettings_fragment_listen_mode, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        countySwitch = view.findViewById(R.id.cb_listen_mode_county)
        countyText = view.findViewById(R.id.tv_listen_mode_county)
        messageText = view.findViewById(R.id.tv_listen_mode_message)
        closeButton = view.findViewById(R.id.bt_listen_mode_close)
        listenButton = view.findViewById(R.id.bt_listen_mode_listen)
        // Close works before the settings are read; the presenter takes both buttons over once
        // they are.
        closeButton?.setOnClickListener { dismissAllowingStateLoss() }
        // Each new view triggers a fresh read, since the earlier bindings went away with the old
        // views.
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        countySwitch = null
        countyText = null
        messageText = null
        closeButton = null
        listenButton = null
    }

    /** Reads the listening mode settings again. */
    fun refresh() {
        biz.refreshListenMode(object : ModeSettingsBiz.RefreshCallback {
            override fun onSuccess(response: ListenModeResponse) {
                // The answer may arrive after the view was destroyed; it is then dropped, and
                // response keeps its old value.
                if (view == null) {
                    return
                }
                bindResponse(response)
                presenter.bindResponse(response)
            }

            override fun onError(errno: Int, msg: String?) {
                ModeSettingLog.log("ListenModeFragment refresh error: $errno $msg")
                // Shown in the message line; showMessage returns early when the views are already
                // gone.
                showMessage(msg)
            }
        })
    }

    override fun bindResponse(response: ListenModeResponse) {
        this.response = response
        // A success clears any earlier error message.
        showMessage(null)
        val countyRegion = response.data?.settingItems?.countyRegion
        // Without views, response is still stored, but nothing is drawn.
        val switch = countySwitch ?: return
        if (countyRegion == null) {
            switch.visibility = View.GONE
            countyText?.visibility = View.GONE
            return
        }
        switch.visibility = View.VISIBLE
        // The old listener is removed before isChecked is set, so the programmatic change does not
        // write into a region or redraw the county text.
        switch.setOnCheckedChangeListener(null)
        switch.text = countyRegion.getOpenButtonDescResult()
        switch.isChecked = countyRegion.isSwitchOn()
        switch.setOnCheckedChangeListener { _, isChecked ->
            countyRegion.setSwitchOn(isChecked)
            refreshCountyText()
        }
        refreshCountyText()
    }

    private fun refreshCountyText() {
        val countyText = countyText ?: return
        val countyRegion = response?.data?.settingItems?.countyRegion
        val countyInfo = countyRegion?.countyInfo
        // The county line shows only while the region is switched on and has county info; for
        // example, a switch that is on with a null countyInfo still hides it.
        if (countyRegion == null || !countyRegion.isSwitchOn() || countyInfo == null) {
            countyText.visibility = View.GONE
            return
        }
        val desc = countyInfo.getChooseCountyDescResult()
        countyText.visibility = View.VISIBLE
        // An empty description shows the prompt text for choosing a county instead.
        countyText.text = if (StringUtils.isEmpty(desc)) getString(R.string.hh_modesettings_select_county) else desc
        countyText.setOnClickListener {
            // A null link makes the tap do nothing.
            countyInfo.link?.let { BusinessRouter.getInstance().openUrl(context, it) }
        }
    }

    /**
     * The counties the H5 picker answered with; the JSON this page gave the picker is
     * getH5CallbackCountyInfoJson.
     */
    fun updateCountyInfoByH5(countyInfoJson: String?) {
        // Before any answer has arrived, the picker's result is dropped.
        response?.data?.updateCountyInfoByH5(countyInfoJson)
        refreshCountyText()
    }

    fun getH5CallbackCountyInfoJson(): String? = response?.data?.getH5CallbackCountyInfoJson()

    override fun startListening() {
        // Disabled while the save is under way, so repeated taps do not send it twice; both
        // callbacks enable it again.
        listenButton?.isEnabled = false
        biz.updateListenMode(response?.data, openSource, object : NetRequestCallback<BaseNetResponse> {
            override fun onReceiveResponse(id: String?, value: BaseNetResponse?) {
                listenButton?.isEnabled = true
                if (value != null && value.errno == 0) {
                    // The listener runs before the dialog closes. On failure the dialog stays open
                    // and shows the error.
                    onStartListeningListener?.onStartListening(openSource)
                    dismissAllowingStateLoss()
                } else {
                    showMessage(value?.errmsg)
                }
            }

            override fun onReceiveError(id: String?, error: BaseNetResponse?) {
                listenButton?.isEnabled = true
                showMessage(error?.errmsg)
            }
        })
    }

    override fun setCloseClickListener(listener: View.OnClickListener?) {
        // Before the views exist or after they are gone, no listener is set.
        closeButton?.setOnClickListener(listener)
    }

    override fun setListenClickListener(listener: View.OnClickListener?) {
        listenButton?.setOnClickListener(listener)
    }

    private fun showMessage(msg: String?) {
        val messageText = messageText ?: return
        messageText.text = msg
        // A null or empty message hides the line.
        messageText.visibility = if (StringUtils.isEmpty(msg)) View.GONE else View.VISIBLE
    }
}
