/*
 * Wraps a platform WebBackForwardList behind IWebBackForwardList. Index and size are read straight
 * from the wrapped list, while history items are wrapped in a fresh DefaultWebHistoryItem on each
 * call.
 */
package com.didi.onehybrid.business.defaultimpl

import android.webkit.WebBackForwardList
import com.didi.onehybrid.api.wrapper.IWebBackForwardList
import com.didi.onehybrid.api.wrapper.IWebHistoryItem

internal class DefaultWebBackForwardList(private val delegate: WebBackForwardList) : IWebBackForwardList {
    /**
     * 获取列表中的索引
     */
    override fun getCurrentIndex(): Int {
        return delegate.currentIndex
    }

    /**
     * 获取列表中的当前项目
     */
    override fun getCurrentItem(): IWebHistoryItem? {
        // A null current item stays null instead of being wrapped.
        return delegate.currentItem?.run { DefaultWebHistoryItem(this) }
    }

    /**
     * 获取指定索引位置的历史项目
     *
     * @param index 列表索引
     */
    override fun getItemAtIndex(index: Int): IWebHistoryItem? {
        return delegate.getItemAtIndex(index)?.run { DefaultWebHistoryItem(this) }
    }

    /**
     * 获取原始实体
     */
    override fun getOriginEntity(): Any {
        // Hands back the wrapped platform list itself, for callers that need the native type.
        return delegate
    }

    /**
     * 获取列表的大小
     */
    override fun getSize(): Int {
        return delegate.size
    }
}
