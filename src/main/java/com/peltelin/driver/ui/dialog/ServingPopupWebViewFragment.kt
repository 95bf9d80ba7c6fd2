/*
 * Shows a web page from popupData inside a popup card built on HybridFragment. onCreate hands the
 * popup URL and flags to the base class as arguments. onViewCreated sizes the card from the screen
 * width and popupData.ratio, then styles the close button from popupData.styleInfo. onPageFinished
 * reveals the web layout and hides the loading image. A close tap or a load error both end in
 * eventListener.onClose(), so the owner of the listener decides how the dialog is dismissed.
 */
package com.peltelin.driver.ui.dialog

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.didi.sdk.business.core.home.util.HomeMarketPopupUtil
import com.didi.sdk.foundation.hybrid.view.HybridFragment
import com.didi.sdk.foundation.tools.ViewStyleUtils
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.ktx.dpToPx
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse

open class ServingPopupWebViewFragment constructor(
    private val popupData: RecommendPsgResponse.Data,
    private val eventListener: DialogEventListener
) : HybridFragment() {

    private lateinit var layoutWebView: FrameLayout
    private lateinit var ivLoading: ImageView
    private lateinit var ivClose: KfTextView
    private lateinit var tvPopupSource: KfTextView

    /**
     * 通过数据构造Args
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Arguments are rebuilt from popupData on every onCreate and assigned before
        // super.onCreate, so they are already in place when the base class runs; the title bar and
        // back navigation are turned off.
        val bundle = Bundle()
        with(bundle) {
            putBoolean("webview_has_title_bar", false)
            putBoolean("webview_has_go_back", false)
            putString("webview_url", popupData.url)
        }
        arguments = bundle
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.hh_serving_fragment_popup_h5, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutWebView = view.findViewById(R.id.layout_web_view)!!
        ivLoading = view.findViewById(R.id.iv_loading)!!
        ivClose = view.findViewById(R.id.iv_close)!!
        tvPopupSource = view.findViewById(R.id.tv_popup_source)!!

        // Card width is 80% of the full display width and height follows the data ratio, e.g. 1080
        // px wide gives 864 px, and ratio 1.25 then gives 1080 px high.
        val dialogCardWidth = (Resources.getSystem().displayMetrics.widthPixels * 0.80f).toInt()
        val dialogCardHeight = (dialogCardWidth * popupData.ratio).toInt()
        val webViewContainer = view.findViewById<CardView>(R.id.web_container)!!
        webViewContainer.layoutParams.width = dialogCardWidth
        webViewContainer.layoutParams.height = dialogCardHeight
        webViewContainer.requestLayout()

        // Left-to-right gradient between styleInfo start and end colors, with color_FFFFFF passed
        // as the fallback, and all four corners rounded by CORNER_RADIUS_DP converted to pixels.
        ivClose.background = ViewStyleUtils.getGradientDrawable(
            GradientDrawable(),
            ViewStyleUtils.parseColor(popupData.styleInfo?.startColor, R.color.color_FFFFFF),
            ViewStyleUtils.parseColor(popupData.styleInfo?.endColor, R.color.color_FFFFFF),
            GradientDrawable.Orientation.LEFT_RIGHT,
            CORNER_RADIUS_DP.dpToPx(),
            CORNER_RADIUS_DP.dpToPx(),
            CORNER_RADIUS_DP.dpToPx(),
            CORNER_RADIUS_DP.dpToPx()
        )
        // An empty closeText falls back to the default close string resource.
        ivClose.text = if (StringUtils.isEmpty(popupData.styleInfo?.closeText))
            getString(R.string.hh_serving_popup_dialog_close) else popupData.styleInfo?.closeText
        ivClose.setTextColor(ViewStyleUtils.parseColor(popupData.styleInfo?.textColor, R.color.color_000000))
        ivClose.setOnClickListener { eventListener.onClose() }

        // The source label is shown only when getSourceTxt returns non-empty text.
        val sourceTxt = HomeMarketPopupUtil.getSourceTxt("")
        if (sourceTxt.isEmpty()) {
            tvPopupSource.visibility = View.GONE
        } else {
            tvPopupSource.visibility = View.VISIBLE
            tvPopupSource.text = sourceTxt
        }
    }

    override fun onPageFinished(url: String?) {
        super.onPageFinished(url)
        layoutWebView.visibility = View.VISIBLE
        ivLoading.visibility = View.GONE
    }

    /**
     * Any page load error closes the popup through the listener instead of leaving a broken page
     * on screen.
     */
    override fun onReceiveError(url: String?, errorCode: Int, description: String?) {
        super.onReceiveError(url, errorCode, description)
        eventListener.onClose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface DialogEventListener {
        // dialog关闭
        fun onClose()
    }

    companion object {
        /**
         * Radius in dp, converted to pixels for each corner when the close button background is
         * built.
         */
        private const val CORNER_RADIUS_DP = 21f
    }

}
