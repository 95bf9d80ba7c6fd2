package com.didi.sdk.business.view.dialog.hh.bottom_style

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.tools.widgets.dialog.SimpleBaseDialogFragment

/**
 * The HH bottom dialog: title, message and a row of buttons from a DialogInfo, shown from the
 * bottom of the screen. Subclasses change how the message and the buttons are laid out
 * (refreshMsgView / refreshButtonViews) and fill their own content in onViewCreatedImpl.
 * A button click goes to the ButtonClickListener, and closes the dialog when the button says so.
 */
open class HHDialogFragment(private val dialogInfo: DialogServiceProvider.DialogInfo) : SimpleBaseDialogFragment() {

    private var titleView: TextView? = null
    private var msgView: TextView? = null
    private var buttonGroup: LinearLayout? = null
    private var contentContainer: LinearLayout? = null

    var buttonClickListener: DialogServiceProvider.ButtonClickListener? = null

    /** For the system's rebuild of a shown dialog, which then closes (see onCreate). */
    constructor() : this(DialogServiceProvider.DialogInfo())

    init {
        setConfig(DialogConfig.build {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            isCancelable = dialogInfo.cancelable
        })
    }

    fun dialogInfo(): DialogServiceProvider.DialogInfo = dialogInfo

    fun titleView(): TextView? = titleView

    fun msgView(): TextView? = msgView

    fun buttonGroup(): LinearLayout? = buttonGroup

    /** The area between the message and the buttons, for the content a subclass adds. */
    fun contentContainer(): LinearLayout? = contentContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (a rotation, a restore): the info and the listeners were not kept,
        // so it closes instead of showing an empty dialog whose buttons do nothing.
        if (savedInstanceState != null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val density = context.resources.displayMetrics.density
        val padding = (20 * density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(padding, padding, padding, padding)
        }
        titleView = TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 18f
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(Color.parseColor("#333333"))
        }
        msgView = TextView(context).apply {
            textSize = 14f
            setTextColor(Color.parseColor("#666666"))
        }
        contentContainer = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        buttonGroup = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        root.addView(titleView, LinearLayout.LayoutParams(match, wrap))
        root.addView(msgView, LinearLayout.LayoutParams(match, wrap).apply { topMargin = (12 * density).toInt() })
        root.addView(contentContainer, LinearLayout.LayoutParams(match, wrap))
        root.addView(buttonGroup, LinearLayout.LayoutParams(match, wrap).apply { topMargin = (24 * density).toInt() })
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) return // closing, see onCreate
        val titleViewShown = refreshTitleView(dialogInfo.title)
        val msgViewShown = refreshMsgView(dialogInfo.content, null, Gravity.CENTER, 0, titleViewShown)
        refreshButtonViews(dialogInfo.button ?: emptyList(), titleViewShown, msgViewShown)
        onViewCreatedImpl(view, savedInstanceState)
    }

    /** Called once the title, message and buttons are laid out. */
    protected open fun onViewCreatedImpl(view: View, savedInstanceState: Bundle?) {
    }

    protected open fun refreshTitleView(title: String?): Boolean {
        val titleView = titleView ?: return false
        val shown = !TextUtils.isEmpty(title)
        titleView.text = title
        titleView.visibility = if (shown) View.VISIBLE else View.GONE
        return shown
    }

    /**
     * Shows the message; a contentMaxLineCount above 0 limits its lines. Returns whether the
     * message is shown.
     */
    open fun refreshMsgView(
        content: String?, highlightColor: String?, contentGravity: Int, contentMaxLineCount: Int, titleViewShown: Boolean
    ): Boolean {
        val msgView = msgView ?: return false
        if (TextUtils.isEmpty(content)) {
            msgView.visibility = View.GONE
            return false
        }
        msgView.visibility = View.VISIBLE
        msgView.gravity = contentGravity
        if (contentMaxLineCount > 0) {
            msgView.maxLines = contentMaxLineCount
            msgView.ellipsize = TextUtils.TruncateAt.END
        }
        msgView.text = content
        return true
    }

    /**
     * One button per DialogButtonInfo, side by side; a highlighted one is drawn in the theme
     * colour.
     */
    open fun refreshButtonViews(
        button: List<DialogServiceProvider.DialogInfo.DialogButtonInfo>, titleViewShown: Boolean, msgViewShown: Boolean
    ) {
        val group = buttonGroup ?: return
        group.removeAllViews()
        group.visibility = if (button.isEmpty()) View.GONE else View.VISIBLE
        val density = group.resources.displayMetrics.density
        button.forEachIndexed { index, info ->
            val view = TextView(group.context).apply {
                text = info.text
                gravity = Gravity.CENTER
                textSize = 16f
                val padding = (12 * density).toInt()
                setPadding(padding, padding, padding, padding)
                if (info.is_highlight) {
                    setBackgroundColor(Color.parseColor("#FA6528"))
                    setTextColor(Color.WHITE)
                } else {
                    setBackgroundColor(Color.parseColor("#F5F5F5"))
                    setTextColor(Color.parseColor("#333333"))
                }
                setOnClickListener {
                    buttonClickListener?.onButtonClick(info.type, info.schemeType, info.url)
                    if (info.dismissOnClick) {
                        dismissAllowingStateLoss()
                    }
                }
            }
            group.addView(view, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply {
                if (index > 0) leftMargin = (10 * density).toInt()
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        titleView = null
        msgView = null
        buttonGroup = null
        contentContainer = null
    }
}
