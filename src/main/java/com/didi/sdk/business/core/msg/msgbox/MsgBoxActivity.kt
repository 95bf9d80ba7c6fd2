package com.didi.sdk.business.core.msg.msgbox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.core.msg.api.MsgApiDelegate
import com.didi.sdk.business.core.msg.api.appctx.Holder
import com.didi.sdk.business.core.msg.api.appctx.ICardFactory
import com.didi.sdk.business.core.msg.api.model.PagerInfo
import com.didi.sdk.business.core.msg.api.model.UnReadMsgCountChangedMsg
import com.didi.sdk.business.core.msg.impl.MsgApiImpl
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * The message box: the messages of one tab, page by page, each on the card the app's ICardFactory
 * makes for its view type. The pages come from the app's IMsgData (both from the MsgCenterConfig
 * the app sent to the message centre); scrolling to the end loads the next page.
 */
class MsgBoxActivity : FragmentActivity() {

    private val items = ArrayList<PagerInfo.Item>()
    private val adapter = MsgAdapter()
    private var tabType = 0
    private var nextPage = 1
    private var hasMore = true
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabType = intent.getIntExtra(EXTRA_TAB_TYPE, 0)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) {
                    loadPage()
                }
            }
        })
        setContentView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT))
        loadPage()
    }

    private fun loadPage() {
        val msgData = MsgApiImpl.currentConfig()?.msgData
        if (loading || !hasMore || msgData == null) {
            return
        }
        loading = true
        val page = nextPage
        msgData.createData(tabType, page, PAGE_SIZE, object : NetRequestCallback<PagerInfo> {
            override fun onReceiveResponse(id: String?, value: PagerInfo?) {
                runOnUiThread { onPageLoaded(page, value) }
            }

            override fun onReceiveError(id: String?, error: BaseNetResponse?) {
                AppLogger.getInstance().info(TAG, "page $page failed: ${error?.errno} ${error?.errmsg}")
                runOnUiThread { loading = false }
            }
        })
    }

    private fun onPageLoaded(page: Int, info: PagerInfo?) {
        loading = false
        if (isFinishing || isDestroyed) {
            return
        }
        if (page == 1) {
            items.clear()
        }
        info?.items?.let { items.addAll(it) }
        hasMore = info?.hasMore() == true
        nextPage = page + 1
        MsgApiDelegate.getInstance().setPagerItems(ArrayList(items))
        adapter.notifyDataSetChanged()
    }

    private inner class MsgAdapter : RecyclerView.Adapter<Holder>() {

        private val holderCallBack = object : ICardFactory.ViewHolderCallBack {
            override fun updateMsgCount(msgCount: UnReadMsgCountChangedMsg) {
                MsgApiImpl.notifyUnreadCountChanged(msgCount)
            }
        }

        override fun getItemViewType(position: Int): Int = items[position].viewType

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return MsgApiImpl.currentConfig()?.cardFactory?.createCard(parent, viewType, holderCallBack)
                ?: TextHolder(TextView(parent.context))
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size
    }

    /** The card for a view type the app's factory makes none for: the message's title and text. */
    private class TextHolder(private val text: TextView) : Holder(text) {
        override fun bind(item: PagerInfo.Item) {
            text.text = listOfNotNull(item.title, item.content).joinToString("\n")
        }
    }

    companion object {
        private const val TAG = "MsgBoxActivity"
        private const val PAGE_SIZE = 20
        const val EXTRA_TAB_TYPE = "tab_type"

        @JvmStatic
        fun start() {
            start(AppContextProvider.getInstance().appContext)
        }

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MsgBoxActivity::class.java)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
