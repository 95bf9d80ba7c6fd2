package com.didi.drn.download.pkg.model

/** The name the asset-bundle processor gives the result of a bundle download. */
typealias DownloadResult = BundleDownloadResult
