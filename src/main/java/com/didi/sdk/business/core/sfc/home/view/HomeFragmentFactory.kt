/*
 * The checks run in a fixed order: unavailable wins over unsigned. A sign-up flag that is
 * explicitly false also leads to the sign-up page. Everything else, including a null state, gets
 * the home page.
 */
package com.didi.sdk.business.core.sfc.home.view

import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.home.api.HomeContainerManager
import com.didi.sdk.business.core.home.api.model.HomeStateModel
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCHomeFragment
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCUnSignedFragment
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCUnavailableFragment

/**
 * Builds the page of the SFC home tab for the current SFC state: the home page, the sign-up page
 * or the unavailable page.
 */
object HomeFragmentFactory {

    @JvmStatic
    fun create(): Fragment = create(HomeContainerManager.getInstance().stateLiveData.value)

    @JvmStatic
    fun create(state: HomeStateModel?): Fragment = when {
        state?.state == HomeStateModel.STATE_UNAVAILABLE -> SFCUnavailableFragment.newInstance()
        state?.state == HomeStateModel.STATE_UNSIGNED -> SFCUnSignedFragment.newInstance()
        // Only an explicit false from isSigned counts, so a null answer falls through to the home
        // page.
        state?.sfcInfo != null && state.sfcInfo?.isSigned() == false -> SFCUnSignedFragment.newInstance()
        else -> SFCHomeFragment.newInstance()
    }
}
