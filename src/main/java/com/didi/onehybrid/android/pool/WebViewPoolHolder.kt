package com.didi.onehybrid.android.pool

import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.pool.Pool
import java.util.ArrayDeque

/** Pools of web views kept for reuse. */
object WebViewPoolHolder {

    /**
     * The shared pool: web views released to it (at most [MAX_SIZE]) are handed out again by
     * [obtain]; empty, it gives null.
     */
    object SharedPool : Pool<IWebView> {

        private const val MAX_SIZE = 2

        private val views = ArrayDeque<IWebView>()

        @Synchronized
        fun obtain(): IWebView? = acquire()

        @Synchronized
        override fun acquire(): IWebView? = views.pollFirst()

        @Synchronized
        override fun release(instance: IWebView): Boolean {
            if (views.size >= MAX_SIZE || views.contains(instance)) {
                return false
            }
            views.addLast(instance)
            return true
        }

        @Synchronized
        override fun size(): Int = views.size

        /** Destroys and drops [size] pooled views (all when size is larger). */
        @Synchronized
        override fun destroy(size: Int) {
            repeat(minOf(size, views.size)) {
                views.pollFirst()?.destroy()
            }
        }
    }
}
