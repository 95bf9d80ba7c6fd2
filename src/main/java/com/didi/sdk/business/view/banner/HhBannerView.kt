/*
 * The banner is a horizontal RecyclerView inside this FrameLayout, with a PagerSnapHelper so a
 * fling settles on exactly one item. The data property is the only source the inner adapter reads
 * for its count, its binding and its clicks. Items must therefore be changed by assigning data,
 * which copies the list and refreshes the pager.
 */
package com.didi.sdk.business.view.banner

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.tools.widgets.NetImageView
import com.youth.banner.listener.OnBannerListener

/**
 * A banner: one picture per item, paged horizontally; a tap hands the item and its position to the
 * OnBannerListener.
 */
class HhBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * One banner item; getImageUrl is the picture shown.
     */
    interface BannerItemData {
        fun getImageUrl(): String?
    }

    private val pager = RecyclerView(context)
    private val adapter = BannerAdapter()
    private var listener: OnBannerListener<BannerItemData>? = null

    /** The items shown; setting it shows the first one. */
    var data: List<BannerItemData> = emptyList()
        set(value) {
            // The list is copied, so changes to the caller's list later on don't reach the adapter
            // without a notify. An empty list leaves the banner blank.
            field = ArrayList(value)
            adapter.notifyDataSetChanged()
            pager.scrollToPosition(0)
        }

    init {
        pager.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        pager.adapter = adapter
        PagerSnapHelper().attachToRecyclerView(pager)
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setOnBannerListener(listener: OnBannerListener<BannerItemData>?) {
        this.listener = listener
    }

    private inner class BannerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = NetImageView(parent.context)
            // Each page takes the pager's measured width. Before layout that width is 0, so
            // MATCH_PARENT is used instead.
            image.layoutParams = RecyclerView.LayoutParams(parent.width.takeIf { it > 0 } ?: ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = data[position]
            (holder.itemView as NetImageView).load(item.getImageUrl())
            holder.itemView.setOnClickListener {
                // The position is read at click time, not at bind time. A click after the data
                // changed therefore reports the item now in that slot, and a holder being removed
                // (NO_POSITION) reports nothing to OnBannerClick.
                val index = holder.bindingAdapterPosition
                if (index != RecyclerView.NO_POSITION) {
                    listener?.OnBannerClick(data[index], index)
                }
            }
        }

        override fun getItemCount(): Int = data.size
    }
}
