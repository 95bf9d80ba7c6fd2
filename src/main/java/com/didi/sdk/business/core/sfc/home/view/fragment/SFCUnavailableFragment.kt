/*
 * Shows an empty-state screen whose title follows the home container's state and whose content
 * sits below the title bar. Once the view exists, the fragment registers with HomeContainerManager
 * for title-bar height callbacks and observes its stateLiveData on the view lifecycle. It
 * unregisters when the view is destroyed.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.home.api.HomeContainerManager
import com.didi.sdk.business.core.home.api.listener.IHomeContainerListener
import com.didi.sdk.business.core.home.api.model.HomeStateModel
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.databinding.HhSfcFragmentUnavailableBinding

class SFCUnavailableFragment : Fragment(), IHomeContainerListener {

    companion object {

        fun newInstance(): Fragment {
            return SFCUnavailableFragment()
        }
    }

    /**
     * Inflated lazily on first access, using the fragment's own layoutInflater rather than the
     * inflater passed to onCreateView.
     */
    private val binding: HhSfcFragmentUnavailableBinding by lazy { HhSfcFragmentUnavailableBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initListener()
        initData()
    }

    override fun onDestroyView() {
        // Unregistering stops onTitleBarHeightChanged calls once the view is torn down.
        HomeContainerManager.getInstance().removeListener(this)
        super.onDestroyView()
    }

    private fun initListener() {
        HomeContainerManager.getInstance().addListener(this)
    }

    private fun initData() {
        HomeContainerManager.getInstance().stateLiveData.observe(viewLifecycleOwner) { state: HomeStateModel? ->
            binding.emptyView.icon.setImageResource(R.drawable.hh_sfc_icon_empty)
            // When the state or its stateInfo is null, the title text is set to null and shows
            // empty.
            binding.emptyView.title.text = state?.stateInfo?.title
            binding.emptyView.subtitle.isGone = true
        }
    }

    override fun onTitleBarHeightChanged(height: Int) {
        // A height of 120, for example, sets topMargin to 120, so the content starts just below
        // the title bar.
        val layoutParams = binding.contentView.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.topMargin = height
        // The params are assigned back so the view lays out again with the new margin.
        binding.contentView.layoutParams = layoutParams
    }
}
