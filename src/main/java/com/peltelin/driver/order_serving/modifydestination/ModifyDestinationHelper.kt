/*
 * Holds the broadcast action and extra key for destination changes, and unpacks the model from
 * such an intent.
 */
package com.peltelin.driver.order_serving.modifydestination

import android.content.Intent
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel

/**
 * Reads the passenger's destination change out of the local broadcast
 * [ACTION_RECEIVE_MODIFY_DESTINATION_RESULT].
 */
object ModifyDestinationHelper {

    const val BUNDLE_DATA_MODIFY_DESTINATION = "bundle_data_modify_destination"

    const val ACTION_RECEIVE_MODIFY_DESTINATION_RESULT = "action_destination_modified_by_passenger"

    /**
     * The change the broadcast carries, or null when the extra is absent or of another type.
     */
    @JvmStatic
    fun parseModifyDestinationResult(intent: Intent?): ModifyDestinationResultModel? {
        // A null intent, a missing extra or an extra of another class all give null instead of
        // throwing, through ?. and as?.
        return intent?.getSerializableExtra(BUNDLE_DATA_MODIFY_DESTINATION) as? ModifyDestinationResultModel
    }
}
