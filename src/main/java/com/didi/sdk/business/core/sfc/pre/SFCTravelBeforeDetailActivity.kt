/*
 * Both launch paths wrap their ids in one SFCTravelBeforeDetailInfo, put it in the intent as a
 * Serializable extra and start this activity. onCreate reads the extra back and places a
 * SFCTravelBeforeDetailFragment built from it in the container, which then carries the info in its
 * arguments.
 */
package com.didi.sdk.business.core.sfc.pre

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.pre.model.SFCTravelBeforeDetailInfo

/**
 * The SFC pre-trip page: the travel (with an invited order) or a passenger's card before the trip
 * starts.
 */
class SFCTravelBeforeDetailActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_INFO = "bundle_data_travel_before_detail"

        /** Opens the page for a passenger's card. */
        @JvmStatic
        fun launch(activity: Activity?, travelId: String?, passengerName: String?, cardId: String?) {
            // A card launch fills travelId, passengerName and cardId and leaves oid null.
            start(activity, SFCTravelBeforeDetailInfo(travelId = travelId, passengerName = passengerName, cardId = cardId))
        }

        /** Opens the page of a travel and its order. */
        @JvmStatic
        fun startTravelDetailPage(context: Context?, travelId: String?, oid: String?) {
            start(context, SFCTravelBeforeDetailInfo(travelId = travelId, oid = oid))
        }

        private fun start(context: Context?, info: SFCTravelBeforeDetailInfo) {
            // A null context starts nothing.
            context ?: return
            val intent = Intent(context, SFCTravelBeforeDetailActivity::class.java).putExtra(EXTRA_INFO, info)
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK, because there is no task to join.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hh_sfc_activity_travel_before_detail)
        // Only the first creation adds the fragment; after recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            // A missing extra or one of another type gives an empty info instead of a crash.
            val info = intent.getSerializableExtra(EXTRA_INFO) as? SFCTravelBeforeDetailInfo ?: SFCTravelBeforeDetailInfo()
            supportFragmentManager.beginTransaction()
                .replace(R.id.travel_before_container, SFCTravelBeforeDetailFragment.newInstance(info))
                .commit()
        }
    }
}
