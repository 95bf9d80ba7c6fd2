/*
 * Tag flow layout that installs its own adapter when constructed. onCreateView gives each tag a
 * new TagView and onBind fills it from the tag. Keyboard cluster search never leaves this layout.
 */
package com.didi.sdk.business.core.broadorder.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.tools.widgets.tag.ITag
import com.didi.sdk.tools.widgets.tag.TagFlowLayout

class CustomTagFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TagFlowLayout(context, attrs, defStyleAttr) {
    init {
        adapter = object : ITagFlowAdapter {
            override fun onCreateView(parent: ViewGroup): View {
                return TagView(parent.context)
            }

            // The as? cast skips binding, without throwing, for any item view that is not a
            // TagView.
            override fun onBind(itemView: View, tag: ITag) {
                (itemView as? TagView)?.bind(tag)

            }
        }
    }

    // Always reports this layout itself as the keyboard navigation cluster
    override fun keyboardNavigationClusterSearch(currentCluster: View?, direction: Int): View {
        return this
    }
}
