/*
 * Binds a search guide head item that holds two alternative layouts, a drag-mode block and a
 * select-mode block. setItem shows one block and hides the other according to isDrag. It fills
 * that block's name, top and bottom texts from an RpcPoi. The bottom text is a SpannableString
 * whose ranges get colour and weight from the attribute list sent with the card. The views are
 * looked up once in the constructor, and each later setItem call rewrites them.
 */
package com.sdk.address.address.confirm.search.card

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.didi.sdk.map.common.base.util.dpToPx
import com.sdk.address.R
import com.sdk.address.util.DisplayUtil
import com.sdk.address.util.isValidColor
import com.sdk.address.util.tryCatch
import com.sdk.poibase.model.RpcPoi

class SearchHeadViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_guide_head_item_layout, parent,false)) {
    /**
     * Each lookup uses !!, so construction throws at once if the inflated layout lacks one of
     * these ids.
     */
    private val dragLayout: LinearLayout = itemView.findViewById(R.id.search_item_drag_mode_layout)!!
    private val dragTopTv: TextView = itemView.findViewById(R.id.search_drag_mode_top_tv)!!
    private val dragNameTv: TextView = itemView.findViewById(R.id.search_drag_mode_poi_name_tv)!!
    private val dragBottomTv: TextView = itemView.findViewById(R.id.search_drag_mode_bottom_tv)!!
    private val selectLayout: LinearLayout = itemView.findViewById(R.id.search_item_select_mode_layout)!!
    private val selectNameTv: TextView = itemView.findViewById(R.id.search_drag_select_poi_name_tv)!!
    private val selectTopTv: TextView = itemView.findViewById(R.id.search_select_mode_top_tv)!!
    private val selectBottomTv: TextView = itemView.findViewById(R.id.search_select_mode_bottom_tv)!!

    /**
     * A null mHeadData leaves the texts as they were but still switches layouts. The bottom text
     * of each mode is hidden at the start of its bind; the name margin is only ever set, so a
     * recycled holder keeps it from an earlier bind.
     */
    fun setItem(mHeadData: RpcPoi?, isDrag: Boolean, isOnlyHead: Boolean) {
        if (isDrag) {
            // 拖拽模式
            selectLayout.visibility = View.GONE
            dragLayout.visibility = View.VISIBLE
            // dropOffCardInfo is null when mHeadData, extend_info or the card info is null; then
            // the top keeps its old text and the bottom stays hidden.
            val dropOffCardInfo = mHeadData?.extend_info?.dropOffCardInfo
            dropOffCardInfo?.cardTop?.apply {
                dragTopTv.text = content
            }
            dragBottomTv.visibility = View.GONE
            dropOffCardInfo?.cardBottom?.apply {
                if(!TextUtils.isEmpty(content)){
                    dragBottomTv.visibility = View.VISIBLE
                    val contentTxt = content
                    val textattribute = contentattribute
                    val cardSp = SpannableString(contentTxt)
                    // Each span covers location up to location + length, end exclusive; for
                    // example location 2 and length 3 styles characters 2 to 4. A range outside
                    // the text makes setSpan throw inside this block, and spans added before it
                    // remain on cardSp.
                    tryCatch {
                        textattribute.forEach {
                            if(it!=null){
                                // Entries whose colour fails isValidColor are skipped whole, so they
                                // get neither a colour span nor a style span.
                                if(isValidColor(it.color)){
                                    cardSp.setSpan(ForegroundColorSpan(Color.parseColor(it.color)), it.location, it.location + it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    // A font_type of 0 gives normal weight; every other value,
                                    // such as 1 or 2, gives bold.
                                    val style = if (it.font_type == 0) Typeface.NORMAL else Typeface.BOLD
                                    cardSp.setSpan(StyleSpan(style), it.location, it.location + it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                            }
                        }
                    }
                    dragBottomTv.text = cardSp
                }
            }
            mHeadData?.base_info?.run {
                dragNameTv.text = displayname
                // The 14dp bottom margin is applied only when the bottom text stayed hidden in
                // this bind. It is never reset, so a later bind that shows the bottom text keeps
                // the margin.
                if(dragBottomTv.visibility != View.VISIBLE){
                    (dragNameTv.layoutParams as LinearLayout.LayoutParams).apply {
                        bottomMargin = DisplayUtil.dp2px(itemView.context.applicationContext, 14f)
                        dragNameTv.layoutParams = this
                    }
                }
            }
        } else {
            dragLayout.visibility = View.GONE
            selectLayout.visibility = View.VISIBLE
            // The top line is the distance, two spaces, then the address; for example "1.2km" and
            // "Main St" give "1.2km  Main St". An empty distance adds neither the distance nor the
            // spaces.
            val distanceTxt = StringBuilder()
            if(!TextUtils.isEmpty(mHeadData?.extend_info?.distance)) {
                distanceTxt.append(mHeadData?.extend_info?.distance)
                distanceTxt.append("  ")
            }
            val dropOffCardInfo = mHeadData?.extend_info?.dropOffCardInfo
            selectBottomTv.visibility = View.GONE
            dropOffCardInfo?.cardBottom?.apply {
                if(!TextUtils.isEmpty(content)){
                    selectBottomTv.visibility = View.VISIBLE
                    val contentTxt = content
                    val textattribute = contentattribute
                    val cardSp = SpannableString(contentTxt)
                    tryCatch {
                        textattribute.forEach {
                            if(it!=null){
                                if(isValidColor(it.color)){
                                    cardSp.setSpan(ForegroundColorSpan(Color.parseColor(it.color)), it.location, it.location + it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    val style = if (it.font_type == 0) Typeface.NORMAL else Typeface.BOLD
                                    cardSp.setSpan(StyleSpan(style), it.location, it.location + it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                            }
                        }
                    }
                    selectBottomTv.text = cardSp
                }
            }
            mHeadData?.base_info?.run {
                selectNameTv.text = displayname
                distanceTxt.append(mHeadData.base_info?.address)
            }
            // Unlike drag mode, the top text is always overwritten. With a null mHeadData it
            // becomes an empty string.
            selectTopTv.text = distanceTxt.toString()
        }
        // extra bottom padding when only the head item is shown
        dragBottomTv.setPadding(0, 0, 0, if(isOnlyHead) dragBottomTv.context.dpToPx( 5f) else 0)
    }
}
