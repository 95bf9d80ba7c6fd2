/*
 * Fills one RecyclerView row for a privilege entry in a multitype list. Each row holds its
 * inflated view binding. Each bind sets the title, the highlighted content and the tag list on
 * that binding.
 */
package com.didi.sdk.business.core.carstatus.intercept.privilege

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.carstatus.R
import com.didi.sdk.business.core.carstatus.api.boom.model.HookInfoBoom
import com.didi.sdk.business.core.carstatus.api.boom.model.TagInfo
import com.didi.sdk.business.core.carstatus.databinding.HhCarstatusOrderBoomPrivilegeItemBinding
import com.didi.sdk.foundation.tools.ViewStyleUtils
import com.didi.sdk.tools.utils.StringUtils
import me.drakeet.multitype.ItemViewBinder

/**
 * 权益信息列表项
 */
class PrivilegeViewBinder : ItemViewBinder<HookInfoBoom.PrivilegeInfo, PrivilegeViewBinder.ViewHolder>() {

    companion object {
        /**
         * Resolved once, when the companion loads, and shared by every binder instance.
         */
        private val highlightColor = ViewStyleUtils.getColor(R.color.color_FA6528)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        return ViewHolder(HhCarstatusOrderBoomPrivilegeItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: HookInfoBoom.PrivilegeInfo) {
        val binding = holder.binding
        binding.titleText.text = item.title

        // The result is set as spannable text so the highlight styling is kept.
        val str = StringUtils.highlight(item.content, 24, highlightColor, true)
        ViewStyleUtils.setSpannableText(binding.contentText, str)

        // Null or non-list tags become null. Element types are not checked at runtime, because of
        // erasure.
        binding.tagList.tags = item.tags as? MutableList<TagInfo>
    }

    class ViewHolder(val binding: HhCarstatusOrderBoomPrivilegeItemBinding) : RecyclerView.ViewHolder(binding.root)
}
