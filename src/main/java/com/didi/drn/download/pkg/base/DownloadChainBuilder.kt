/*
 * Links handlers into one chain. Each addChain walks from the first link to the current tail and
 * attaches the new link there, so handlers run in the order they were added.
 */
package com.didi.drn.download.pkg.base

/**
 * 下载链构造者
 */
class DownloadChainBuilder {

    private var firstChain: IBundleDownloadChain? = null

    fun addChain(chain: IBundleDownloadChain): DownloadChainBuilder {
        if (firstChain == null) {
            firstChain = chain
        } else {
            var cur = firstChain
            while (cur?.getNext() != null) {
                cur = cur.getNext()
            }
            cur?.setNext(chain)
        }
        return this
    }

    fun build(): IBundleDownloadChain {
        return firstChain ?: throw IllegalStateException("没有下载链.")
    }
}
