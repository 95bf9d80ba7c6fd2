package com.didi.drn.download.pkg.chain

import com.didi.drn.download.pkg.base.DownloadChainBuilder

/** The name BundleDownloadManager gives the download chain builder. */
typealias ChainBuilder = DownloadChainBuilder
