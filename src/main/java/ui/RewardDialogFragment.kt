/*
 * Builds the dialog in code when onCreateDialog runs: a white vertical LinearLayout holding the
 * title, the content, an optional link button and a close mark. The data and listeners are plain
 * fields read at that moment, so the setters must be called before the dialog is shown.
 */
package ui

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.didi.payment.sign.server.bean.SignSucDialogResponse

/**
 * The reward dialog shown after a password-free sign: the title and text the marketing server gave,
 * a button that hands the link to [setOnLinkClick] and closes the dialog, and a close button
 * that tells [setOnClose].
 */
class RewardDialogFragment : DialogFragment() {

    /**
     * None of these fields is saved to the Bundle. A fragment the system recreates starts with all
     * three null: empty texts, no link button, and clicks that only dismiss.
     */
    private var dialogData: SignSucDialogResponse.DialogData? = null
    private var onLinkClick: ((String) -> Unit)? = null
    private var onClose: (() -> Unit)? = null

    fun setDialogData(data: SignSucDialogResponse.DialogData?) {
        dialogData = data
    }

    fun setOnLinkClick(listener: (String) -> Unit) {
        onLinkClick = listener
    }

    fun setOnClose(listener: () -> Unit) {
        onClose = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val data = dialogData
        // This is 16 dp in pixels. At density 2 it is 32 px, and the content's top and bottom
        // padding is half of that, 16 px.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        root.setPadding(padding, padding, padding, padding)
        root.setBackgroundColor(Color.WHITE)

        val title = TextView(context)
        title.text = data?.title ?: ""
        title.textSize = 18f
        title.gravity = Gravity.CENTER
        root.addView(title)

        val content = TextView(context)
        content.text = data?.content ?: ""
        content.textSize = 14f
        content.gravity = Gravity.CENTER
        content.setPadding(0, padding / 2, 0, padding / 2)
        root.addView(content)

        val link = data?.link
        // The button is added only for a non-null, non-empty link. A missing buttonText leaves the
        // button blank.
        if (!link.isNullOrEmpty()) {
            val button = Button(context)
            button.text = data.buttonText ?: ""
            button.setOnClickListener {
                // The listener runs before the dialog is dismissed. With no listener set, the
                // click only closes the dialog.
                onLinkClick?.invoke(link)
                dismissAllowingStateLoss()
            }
            root.addView(button)
        }

        val close = TextView(context)
        close.text = "\u00D7"
        close.textSize = 20f
        close.setPadding(padding, padding / 2, padding, 0)
        // Closing reports to onClose and dismisses in the same order as the link button.
        // dismissAllowingStateLoss also works after the state has been saved.
        close.setOnClickListener {
            onClose?.invoke()
            dismissAllowingStateLoss()
        }
        root.addView(close)

        val dialog = Dialog(context)
        dialog.setContentView(root)
        return dialog
    }
}
