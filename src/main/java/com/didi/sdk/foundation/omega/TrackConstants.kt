/*
 * Parameter keys for tracking: host app name and company ID.
 */
package com.didi.sdk.foundation.omega

class TrackConstants {

    companion object{
        const val KEY_REAL_APP_PACKAGE_NAME = "s_app_name"//接入的APP名称
        const val KEY_COMPANY_ID = "company_id"
    }
}
