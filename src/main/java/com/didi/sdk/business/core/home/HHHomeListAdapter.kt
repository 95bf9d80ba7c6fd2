/*
 * Turns the home answer into list rows and keeps them on screen. buildItems picks the rows present
 * in a HomePageInfo.Data, setItems stores them and tells RecyclerView what changed, and each row's
 * type chooses its holder in onCreateViewHolder. When the row types line up with the previous
 * list, each row gets a map payload, which the payload overload of onBindViewHolder merges and
 * hands to the holder's bindPartial. The keys partialPayload writes must match the ones the
 * holders and views read, such as KEY_HEADER and KEY_GROWTH.
 */
package com.didi.sdk.business.core.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.component.viewholder.banner.HomeHorseRaceLampViewHolder
import com.didi.sdk.business.core.home.component.viewholder.growth_system.HomeHeaderGrowthSystemViewHolder
import com.didi.sdk.business.core.home.component.viewholder.header.HomeHeaderJinGangWeiViewHolder
import com.didi.sdk.business.core.home.component.viewholder.header.HomeHeaderViewHolder
import com.didi.sdk.business.core.home.component.viewholder.protocol.HomePlatformRulesViewHolder
import com.didi.sdk.business.core.home.component.viewholder.twohundredfortynineifsyiz.HomeRewardListHeaderViewHolder
import com.didi.sdk.business.core.home.component.widgets.header.HomeHeaderContainerView
import com.didi.sdk.business.core.home.model.HomePageInfo

/**
 * The rows of the home list. Each row is an [Item] whose type picks its view holder (the type codes
 * are those the holders check); a row whose type no holder knows is left out.
 *
 * [setItems] with the same row types as before updates the rows in place: the header, the entries
 * and the banner carousel get partial updates (keys "h", "r", "dt", "g"), so the carousel keeps
 * turning; the other rows are bound again.
 */
class HHHomeListAdapter : RecyclerView.Adapter<HHHomeListAdapter.AbsViewHolder>() {

    /**
     * Base of every row holder. The default bindPartial ignores the update, so a row that gets a
     * payload keeps its old content unless its holder overrides bindPartial.
     */
    abstract class AbsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract fun bind(itemData: HomeItemViewType.ItemData, position: Int)

        /** The keys of the payloads of one partial update, merged. */
        open fun bindPartial(payloads: MutableMap<String, Any?>, position: Int) {
        }
    }

    class Item(override val type: Int, override val data: Any?) : HomeItemViewType.ItemData

    private val items = ArrayList<Item>()

    /**
     * Hands out the adapter's own list rather than a copy, so it reflects later setItems calls.
     */
    fun getItems(): List<Item> = items

    fun setItems(newItems: List<Item>) {
        val known = newItems.filter { it.type in TYPES }
        // Worked out before the list is replaced. Old types [0, 16, 11] against new [0, 16, 11]
        // keep the shape, while [0, 16] or [0, 11, 16] force a full refresh.
        val sameShape = known.size == items.size && known.indices.all { known[it].type == items[it].type }
        items.clear()
        items.addAll(known)
        if (!sameShape) {
            notifyDataSetChanged()
            return
        }
        for (i in items.indices) {
            val payload = partialPayload(items[i])
            if (payload != null) notifyItemChanged(i, payload) else notifyItemChanged(i)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // setItems keeps only the types in TYPES, so each type listed there needs a branch here;
        // any other viewType throws.
        return when (viewType) {
            TYPE_HEADER -> HomeHeaderViewHolder.build(parent)
            TYPE_GROWTH -> HomeHeaderGrowthSystemViewHolder.build(parent)
            TYPE_REWARD_HEAD -> HomeRewardListHeaderViewHolder.build(inflater, parent)
            TYPE_BANNER -> HomeHorseRaceLampViewHolder.build(inflater, parent)
            TYPE_PLATFORM_RULES -> HomePlatformRulesViewHolder.build(parent)
            TYPE_JIN_GANG -> HomeHeaderJinGangWeiViewHolder.build(parent)
            else -> throw IllegalArgumentException("unknown home row type $viewType")
        }
    }

    override fun onBindViewHolder(holder: AbsViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onBindViewHolder(holder: AbsViewHolder, position: Int, payloads: MutableList<Any>) {
        // Several queued updates arrive as one list, and merging them in order lets the latest
        // value of a key win. For example, two header updates leave only the second under "h".
        val merged = LinkedHashMap<String, Any?>()
        for (p in payloads) {
            (p as? Map<*, *>)?.forEach { (k, v) -> if (k is String) merged[k] = v }
        }
        // An empty payload list (a full bind asked for by RecyclerView) falls back to the full
        // bind. A key mapped to null still counts as content, so bindPartial must handle null
        // values.
        if (merged.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            holder.bindPartial(merged, position)
        }
    }

    private fun partialPayload(item: Item): Map<String, Any?>? = when (item.type) {
        TYPE_HEADER -> mapOf(HomeHeaderContainerView.KEY_HEADER to item.data)
        // Entries send only the items list; data that is not a JinGangInfo sends null under "r".
        TYPE_JIN_GANG -> mapOf(KEY_JIN_GANG to (item.data as? HomePageInfo.JinGangInfo)?.items)
        TYPE_BANNER -> mapOf(KEY_BANNER to item.data)
        TYPE_GROWTH -> mapOf(HomeHeaderGrowthSystemViewHolder.KEY_GROWTH to item.data)
        else -> null
    }

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_GROWTH = 6
        const val TYPE_REWARD_HEAD = 7
        const val TYPE_BANNER = 11
        const val TYPE_PLATFORM_RULES = 12
        const val TYPE_JIN_GANG = 16

        private val TYPES = setOf(TYPE_HEADER, TYPE_GROWTH, TYPE_REWARD_HEAD, TYPE_BANNER, TYPE_PLATFORM_RULES, TYPE_JIN_GANG)

        const val KEY_JIN_GANG = "r"
        const val KEY_BANNER = "dt"

        /**
         * The rows of a home answer, top to bottom: header, entries, growth system, banners,
         * reward head, platform rules.
         */
        @JvmStatic
        fun buildItems(data: HomePageInfo.Data?): List<Item> {
            if (data == null) return emptyList()
            val list = ArrayList<Item>()
            data.header?.let { list.add(Item(TYPE_HEADER, it)) }
            // Entries and banners are left out when their lists are null or empty, so an empty
            // block takes no row.
            data.jinGang?.takeIf { !it.items.isNullOrEmpty() }?.let { list.add(Item(TYPE_JIN_GANG, it)) }
            data.growth?.let { list.add(Item(TYPE_GROWTH, it)) }
            data.banner?.takeIf { !it.banners.isNullOrEmpty() }?.let { list.add(Item(TYPE_BANNER, it)) }
            data.reward?.head?.let { list.add(Item(TYPE_REWARD_HEAD, it)) }
            data.serv?.let { list.add(Item(TYPE_PLATFORM_RULES, it)) }
            return list
        }
    }
}
