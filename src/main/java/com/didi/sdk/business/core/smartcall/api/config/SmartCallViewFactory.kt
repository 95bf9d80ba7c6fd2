package com.didi.sdk.business.core.smartcall.api.config

import com.didi.sdk.business.core.smartcall.api.twohundredfortyninekuukbowz.ICreateSmartCallView

/**
 * The app's factory of the incoming-call reminder view, as SmartCallConfig.Builder takes it.
 */
interface SmartCallViewFactory : ICreateSmartCallView
