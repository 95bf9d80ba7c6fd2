/*
 * Builds the car-circle repository by asking ServiceFactory for a CarCircleApi client on a fixed
 * base address and wrapping that client in a UserExpCarCircleRepository.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.ServiceFactory
import com.didi.sdk.keyreport.tools.CarCircleApi
import com.didi.sdk.keyreport.userexp.repository.UserExpCarCircleRepository

class CarCircleServiceLocator : UserExpCarCircleServiceLocator() {

    override fun getCarCircleServiceLocator(context: Context): UserExpCarCircleRepository {
        val api = ServiceFactory.getCarCircleService(
                context,
                CarCircleApi::class.java,
                "https://car-circle-api.example/")
        // Each call constructs a new repository around the client just returned by the factory.
        return UserExpCarCircleRepository(api)
    }
}
