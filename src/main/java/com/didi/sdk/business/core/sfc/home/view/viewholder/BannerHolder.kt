/*
 * Shows a banner row inside a multitype RecyclerView list and routes taps on its banners.
 * onCreateViewHolder inflates the banner layout binding, and onBindViewHolder passes each item to
 * ViewHolder.bind. bind copies the item's list into a list the holder keeps, gives that list to
 * the banner view, and registers the holder as the click listener. A tap first goes through a
 * fast-double-click check, then is dispatched by the item's type: "h5" opens its URL through the
 * router, "applets" opens an applet, and any other type does nothing.
 */
package com.didi.sdk.business.core.sfc.home.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.didi.sdk.business.api.AppletNavigator
import com.didi.sdk.business.api.BusinessRouter
import com.didi.sdk.business.core.sfc.databinding.HhSfcLayoutBannerBinding
import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.business.core.sfc.home.model.uimodel.ListType
import com.didi.sdk.business.view.banner.HhBannerView
import com.didi.sdk.tools.utils.DoubleClickUtil
import com.youth.banner.listener.OnBannerListener

import me.drakeet.multitype.ItemViewBinder

class BannerHolder : ItemViewBinder<ListType.Banner, BannerHolder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = HhSfcLayoutBannerBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ListType.Banner) {
        holder.bind(item)
    }

    class ViewHolder(
        private val binding: HhSfcLayoutBannerBinding
    ) : RecyclerView.ViewHolder(binding.root), OnBannerListener<HhBannerView.BannerItemData> {
        /**
         * The holder keeps this list across binds, so bind can compare it element by element with
         * the incoming list.
         */
        private val bannerList: MutableList<HhBannerView.BannerItemData> = ArrayList()

        override fun OnBannerClick(data: HhBannerView.BannerItemData?, position: Int) {
            if (DoubleClickUtil.isFastDoubleClick()) return
            // Data that is not an SFCActResponse.Item gives a null item and a null type, so
            // neither branch below runs.
            val item = data as? SFCActResponse.Item
            val type = item?.type
            if (type == "h5") {
                BusinessRouter.getInstance().openUrl(itemView.context, item?.url ?: "")
            } else if (type == "applets") {
                // This branch needs type to be "applets", which means item was non-null, so the
                // cast succeeds.
                AppletNavigator.getInstance().openApplet((data as SFCActResponse.Item).url)
            }
        }

        fun bind(data: ListType.Banner) {
            // Skip rebinding when the list is unchanged
            if (bannerList == data.list) return

            // The contents are replaced in place, so the banner keeps the same list instance. A
            // null incoming list leaves it empty.
            bannerList.clear()
            data.list?.let { bannerList.addAll(it) }
            binding.banner.data = bannerList
            binding.banner.setOnBannerListener(this)
        }
    }
}
