/*
 * Wires the pay SDK into the app at startup. One call sets up the pay helper with a channel, host,
 * business id and token. It then registers a token provider for the SDK's own parameter requests
 * and adds the pay hybrid module to the web engine. Each token getter calls AppInfo.getToken()
 * when asked, so a token that changes after init is returned without calling init again.
 */
package com.peltelin.driver.app.third.pay

import android.app.Application
import android.content.Context
import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.api.PayContract
import com.didi.sdk.business.api.PayHelper
import com.kf.universal.base.provider.ParamsContract
import com.kf.universal.base.provider.ProviderRegistry
import com.didi.onehybrid.FusionEngine
import com.kf.universal.base.hybrid.PayHybridModule
import com.peltelin.driver.app.AppInfo
import kotlin.jvm.JvmStatic

object PayInitHelper {

    @JvmStatic
    fun init(app: Application) {
        PayHelper.getInstance().init(object : PayContract.ConfigProvider() {
            override fun getPayChannel(): Int {
                return 2
            }

            override fun getPayHost(): String {
                return AppConfig.getInstance().payHost
            }

            override fun getBizId(): String {
                // The business id is rebuilt from the current product id on each call; for
                // example, product id 7 gives "101-7-001".
                return String.format("101-%s-001", AppEnvironment.getInstance().getProductId())
            }

            override fun getToken(): String {
                return AppInfo.getToken()
            }
        })
        // The pay SDK's own requests (pay-channel verification) carry the login token.
        ProviderRegistry.getInstance().registerTokenProvider(object : ParamsContract.TokenProvider {
            override fun getExtraParams(context: Context): HashMap<String, Any>? {
                return null
            }

            override fun getToken(context: Context): String {
                return AppInfo.getToken()
            }
        })
        // The pay web pages' bridge (coupon and deduction choice), as the other SDKs register theirs.
        FusionEngine.register(PayHybridModule.HYBRID_MODULE_NAME, PayHybridModule::class.java)
    }

}
