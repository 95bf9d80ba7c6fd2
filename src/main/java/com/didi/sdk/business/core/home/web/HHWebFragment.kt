/*
 * Shows a hybrid web page in the home container under a header strip that follows the container's
 * title bar. newInstance packs the URL and fullscreen flag into arguments, and onCreateView reads
 * them and adds the web page as a child fragment. onCreateView also registers this fragment with
 * HomeContainerManager, and onDestroyView unregisters it. While registered, each title bar height
 * change reskins and resizes the header, unless the fragment is fullscreen.
 */
package com.didi.sdk.business.core.home.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.HomeContainerManager
import com.didi.sdk.business.core.home.api.listener.IHomeContainerListener
import com.didi.sdk.business.core.home.databinding.HhHomeFragmentWebBinding
import com.didi.sdk.foundation.hybrid.HybridFragments
import com.didi.sdk.foundation.hybrid.view.HybridWebFragment

class HHWebFragment : Fragment(), IHomeContainerListener {

    private val binding by lazy { HhHomeFragmentWebBinding.inflate(layoutInflater) }

    /**
     * Set only in initView and read by onTitleBarHeightChanged, so it must be set before the
     * listener is registered.
     */
    private var isFullscreen = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initView()
        // Registered after initView, so the first callback already sees the fullscreen flag.
        HomeContainerManager.getInstance().addListener(this)
        return binding.root
    }

    override fun onDestroyView() {
        // Paired with addListener in onCreateView, so header callbacks stop once the view is gone.
        HomeContainerManager.getInstance().removeListener(this)
        super.onDestroyView()
    }

    private fun initView() {
        // The URL is null when there are no arguments or no URL key; it is passed on unchanged.
        val fragment: HybridWebFragment = HybridFragments.getWebFragment(arguments?.getString(PARAM_URL))
        setFragment(fragment)
        // Missing arguments default to false, so the header is shown.
        isFullscreen = arguments?.getBoolean(PARAM_IS_FULLSCREEN) ?: false
        // The header is hidden entirely in fullscreen mode
        binding.header.visibility = if (isFullscreen) View.GONE else View.VISIBLE
    }

    private fun setFragment(fragment: Fragment) {
        val fm = childFragmentManager
        val tag = fragment.javaClass.canonicalName
        // This skips a second add, for example after the child fragment manager restores the web
        // fragment when the fragment is recreated.
        if (fm.findFragmentByTag(tag) != null) {
            return
        }
        val transaction = fm.beginTransaction()
        // Tagged by class name; a web fragment already held under that tag is kept and no
        // other is added into fl_container.
        transaction.add(R.id.fl_container, fragment, tag)
        transaction.commit()
    }

    override fun onTitleBarHeightChanged(height: Int) {
        if (isFullscreen) {
            return
        }
        // The background is picked again on every callback from the app's current fun-order mode.
        if (AppEnvironment.getInstance().isFunOrderMode) {
            binding.header.setBackgroundResource(R.drawable.hh_home_fun_order_bg_header_web)
        } else {
            binding.header.setBackgroundResource(R.drawable.hh_home_bg_header_web)
        }
        // The header is resized only when it already has layout params; assigning them back
        // requests a relayout, so a height of 120 gives a 120 px header.
        binding.header.layoutParams = binding.header.layoutParams?.apply {
            this.height = height
        }
    }

    companion object {
        private const val PARAM_URL = "param_url"
        private const val PARAM_IS_FULLSCREEN = "param_is_fullscreen"

        /**
         * Use this instead of the constructor. A bare instance has no arguments, so it loads a
         * null URL and shows the header.
         */
        fun newInstance(url: String?, isFullScreen: Boolean): Fragment {
            return HHWebFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAM_URL, url)
                    putBoolean(PARAM_IS_FULLSCREEN, isFullScreen)
                }
            }
        }
    }
}
