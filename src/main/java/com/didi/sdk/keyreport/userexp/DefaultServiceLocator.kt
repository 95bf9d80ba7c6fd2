/*
 * Builds the vote repository by asking ServiceFactory's RPC entry point for a VoteApi client on a
 * fixed base address and wrapping it in a UserEXPRepository.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.ServiceFactory
import com.didi.sdk.keyreport.tools.VoteApi
import com.didi.sdk.keyreport.userexp.repository.UserEXPRepository

class DefaultServiceLocator : UserParticipationServiceLocator() {

    override fun getUserParticipationServiceLocator(context: Context): UserEXPRepository {
        val api = ServiceFactory.getRpcService(
                context,
                VoteApi::class.java,
                "https://poi-api.example")
        // Each call constructs a new repository around the client just returned by the factory.
        return UserEXPRepository(api)
    }
}
