/*
 * Shows only the hint text. Decoding runs through the shared QrFrameSource, which is started in
 * onResume and stopped in onPause, so frames are handled only while the screen is in the
 * foreground. A decoded text sets the result and finishes the screen.
 */
package com.didi.sdk.foundation.qrscan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.qrscan.camera.QrFrameSource

/**
 * The QR capture screen. Started with the extras scan_type, scan_msg (the hint shown) and qr_type; the
 * camera frames are decoded while the screen is shown. A decoded code finishes the screen with
 * RESULT_OK and the text in [EXTRA_RESULT] (qr_type is handed back); leaving it gives RESULT_CANCELED.
 */
class CaptureActivity : FragmentActivity() {

    private var qrType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing qr_type is handed back as 0.
        qrType = intent.getIntExtra("qr_type", 0)
        val hint = TextView(this)
        hint.gravity = Gravity.CENTER
        hint.text = intent.getStringExtra("scan_msg") ?: ""
        setContentView(hint)
        // Set up front so that back navigation, or any exit before a code is decoded, reports
        // RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED)
    }

    override fun onResume() {
        super.onResume()
        QrFrameSource.start(object : QrFrameSource.Listener {
            override fun onDecoded(text: String) {
                onCodeDecoded(text)
            }
        })
    }

    override fun onPause() {
        QrFrameSource.stop()
        super.onPause()
    }

    private fun onCodeDecoded(text: String) {
        val data = Intent()
        data.putExtra(EXTRA_RESULT, text)
        data.putExtra("qr_type", qrType)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    companion object {
        const val EXTRA_RESULT = "scan_result"
    }
}
