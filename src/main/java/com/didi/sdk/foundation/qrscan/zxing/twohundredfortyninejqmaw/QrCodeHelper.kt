/*
 * Opens the QR scan screen from a fragment. The fragment gets the result back under
 * REQUEST_CODE_SCAN_QR, so its onActivityResult must check for 130.
 */
package com.didi.sdk.foundation.qrscan.zxing.twohundredfortyninejqmaw

import android.content.Intent
import androidx.fragment.app.Fragment
import com.didi.sdk.foundation.qrscan.CaptureActivity
import com.didi.sdk.foundation.qrscan.R

object QrCodeHelper {
    const val REQUEST_CODE_SCAN_QR = 130
    const val REQ_TAKE_QRCODE = 131

    @JvmStatic
    fun startNormalQrActivity(fragment: Fragment?, type: Int = 0) {
        // The method returns silently and launches nothing when the fragment is null or detached
        // (its activity is null).
        if (fragment == null) return
        fragment.run {
            activity?.apply {
                val i = Intent()
                i.setClass(this, CaptureActivity::class.java)
                i.putExtra("scan_type", 1)
                i.putExtra("scan_msg", getString(R.string.driver_sdk_scan_qr_code))
                i.putExtra("qr_type", type)
                // The activity is started from the fragment, not from its host activity, so the
                // result goes to this fragment with request code 130.
                fragment.startActivityForResult(i, REQUEST_CODE_SCAN_QR)
            }
        }
    }
}
