/*
 * Shows the screen for a user who has not yet signed, with an image, an agreement line, a consent
 * checkbox and a sign button. onViewCreated sizes the agreement view from the screen width,
 * registers this fragment with HomeContainerManager and sets click handlers, then observes the
 * manager's state LiveData. Each state it emits replaces the cached signAgreementInfo and rebinds
 * the views. On sign, the cached info and the local checkbox flag go to the privacy-protocol
 * dialog, and a successful sign asks the manager to refresh. The listener added in initListener is
 * removed in onDestroyView.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.didi.sdk.business.api.BusinessRouter
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.PrivacyProtocolManager
import com.didi.sdk.business.api.PrivacyProtocolServiceProvider
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.home.api.HomeContainerManager
import com.didi.sdk.business.core.home.api.listener.IHomeContainerListener
import com.didi.sdk.business.core.home.api.model.SFCInfo
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.databinding.HhSfcFragmentUnsignedBinding
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.ktx.appContext
import com.didi.sdk.tools.utils.ktx.getColorRes
import com.didi.sdk.tools.utils.ktx.getScreenWidth

class SFCUnSignedFragment : Fragment(), IHomeContainerListener {

    /**
     * The binding is inflated with the fragment's layoutInflater the first time it is read, which
     * is in onCreateView.
     */
    private val bindingDelegate = lazy { HhSfcFragmentUnsignedBinding.inflate(layoutInflater) }
    private val binding: HhSfcFragmentUnsignedBinding by bindingDelegate

    companion object {
        fun newInstance(): Fragment = SFCUnSignedFragment()
    }

    /**
     * Stays null until the state LiveData emits a model that has sign info; while it is null, the
     * sign button only shows a failure toast.
     */
    private var signAgreementInfo: SFCInfo.SignAgreementInfo? = null

    /**
     * Starts false and changes only in toggleAgreePolicy; it is passed to the dialog as
     * params.agreed.
     */
    private var isAgreePolicy = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adjustImageHeight()
        initListener()
        observeState()
        //埋点
        OmegaTracker.getInstance().trackEvent("hh_sfc_recuit_pg_sw")
    }

    override fun onDestroyView() {
        HomeContainerManager.instance().removeListener(this)
        super.onDestroyView()
    }

    private fun initListener() {
        HomeContainerManager.instance().addListener(this)
        binding.ivCheck.setOnClickListener { toggleAgreePolicy(it) }
        binding.tvSign.setOnClickListener { onSignClick(it) }
    }

    private fun toggleAgreePolicy(view: View) {
        isAgreePolicy = !isAgreePolicy
        updateCheckAgreeBtn()
    }

    /**
     * The click is tracked before the null check, so failed attempts are tracked as well. Any
     * agreement fields that are missing are passed on as null.
     */
    private fun onSignClick(view: View) {
        OmegaTracker.getInstance().trackEvent("hh_sfc_recuit_submit_ck")
        val info = signAgreementInfo
        if (info == null) {
            ToastHelper2.getInstance().showToast(R.string.hh_sfc_get_agreement_fail_tip)
            return
        }
        val agreement = info.agreementInfo
        val params = PrivacyProtocolServiceProvider.Params()
        params.agreed = isAgreePolicy
        params.agreementId = agreement?.agreementId
        params.agreementTitle = agreement?.agreementTitle
        params.agreementContent = agreement?.agreementContent
        params.checkText = agreement?.checkText
        params.agreementUrl = agreement?.agreementUrl
        params.protocolUrl = info.protocolUrl
        params.signId = info.signId
        params.signTip = info.signTip

        PrivacyProtocolManager.instance().showPrivacyProtocol(params, object :
            PrivacyProtocolServiceProvider.PrivacyProtocolShowCallback {

            override fun onDialogShown() {
            }

            // Only a successful sign does something here; refresh() acts on the manager whose
            // state observeState listens to.
            override fun onSignSucceed() {
                HomeContainerManager.instance().refresh()
            }

            override fun onSignFailed() {
            }


            override fun onRefused() {
            }
        })
    }

    private fun observeState() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        HomeContainerManager.instance().stateLiveData()
            .observe(viewLifecycleOwner) { updateSignAgreementInfo(it?.sfcInfo) }
    }

    /**
     * A null model or null sign info clears the cached info, so signing then fails with a toast.
     * The agreement click listener is set again on each emission so that it holds the latest
     * model, and the checkbox icon is synced again.
     */
    private fun updateSignAgreementInfo(model: SFCInfo?) {
        signAgreementInfo = model?.signAgreementInfo
        binding.apply {
            nivImg.load(model?.signAgreementInfo?.imageUrl)
            tvAgreement.text = StringUtils.highlight(
                model?.signAgreementInfo?.title,
                getColorRes(R.color.color_1586F0)
            )
            tvSign.text = model?.signAgreementInfo?.subtitle
            tvAgreement.setOnClickListener { onAgreementClick(model, it) }
            updateCheckAgreeBtn()
        }
    }

    private fun onAgreementClick(model: SFCInfo?, view: View) {
        val url = model?.signAgreementInfo?.protocolUrl
        // A null or empty URL opens nothing; the ?: "" only meets the non-null parameter type.
        if (!StringUtils.isEmpty(url)) {
            BusinessRouter.getInstance().openUrl(appContext, url ?: "")
        }
    }

    /**
     * For example, a width of 1080 gives 1080 × (958/650) × (444/1104) ≈ 640.2, so the height
     * becomes 640.
     */
    private fun adjustImageHeight() {
        val width = getScreenWidth()
        // 按屏幕宽度等比计算高度
        val ratio = 958 * 1f / 650
        val agreementViewWidth = 444
        val agreementRatio = agreementViewWidth * 1f / 1104
        val height = width * ratio * agreementRatio
        binding.agreementView.apply {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and the computed height then replaces
            // the wrap-content height.
            layoutParams = ConstraintLayout.LayoutParams(-1, -2)
                .apply { this.height = height.toInt() }
        }
    }

    private fun updateCheckAgreeBtn() {
        val imageRes =
            if (isAgreePolicy) R.drawable.hh_sfc_icon_check_selected else R.drawable.hh_sfc_icon_check_unselected
        binding.ivCheck.setImageResource(imageRes)
    }

    /**
     * Sets the scroll view's top margin to the reported height. If the view's params are not
     * margin params, no margin is set.
     */
    override fun onTitleBarHeightChanged(topMargin: Int) {
        binding.scrollView.apply {
            val marginLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams
            marginLayoutParams?.topMargin = topMargin
            layoutParams = marginLayoutParams
        }
    }

}
