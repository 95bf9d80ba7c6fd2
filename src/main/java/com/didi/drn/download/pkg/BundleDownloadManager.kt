/*
 * Loads a bundle through a chain of stages built with ChainBuilder and returns the chain's result
 * as a Deferred computed on the IO dispatcher. Asset bundles get an asset-decrypt stage then a
 * file stage; remote bundles get cache, network, decrypt and file stages, added in that order.
 * Each call fills a fresh ChainRequest and passes it to chain.handle, whose return value becomes
 * the Deferred's value.
 */
package com.didi.drn.download.pkg

import android.content.Context
import com.didi.drn.download.pkg.impl.AssetFileDecryptChain
import com.didi.drn.download.pkg.impl.CacheChain
import com.didi.drn.download.pkg.impl.DecryptChain
import com.didi.drn.download.pkg.impl.FileChain
import com.didi.drn.download.pkg.impl.NetworkChain
import com.didi.drn.download.pkg.chain.ChainBuilder
import com.didi.drn.download.pkg.model.AssetBundleModel
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.model.DownloadModel
import com.didi.drn.download.pkg.utils.getBundlesPath
import com.didi.drn.download.pkg.utils.getExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

object BundleDownloadManager {

    fun handleAssetBundle(context: Context, assetBundleModel: AssetBundleModel):
            Deferred<BundleDownloadResult> {
        // A new chain and request are built for every call, so concurrent calls share no request
        // state.
        return GlobalScope.async(Dispatchers.IO + getExceptionHandler()) {
            val chain = ChainBuilder().addChain(AssetFileDecryptChain())
                .addChain(FileChain()).build()
            // 在调用链中传入数据
            val request = ChainRequest()
            request.context = context
            // This flag and the asset and zip names tell later stages that the bundle comes from
            // the app's assets.
            request.isAssetBundle = true
            request.assetName = assetBundleModel.name
            request.zipName = assetBundleModel.fileName
            // The asset model's fields are copied into a DownloadModel, the same type that
            // download() receives.
            val downloadModel = DownloadModel().apply {
                name = assetBundleModel.name
                version = assetBundleModel.version
                url = assetBundleModel.url
                md5 = assetBundleModel.md5
            }
            request.downloadModel = downloadModel
            chain.handle(request)
        }
    }

    /**
     * Delegates to the shared utility, so callers get the same bundle directory the chain stages
     * use.
     */
    fun getDRNBundlesPath(context: Context): String {
        return getBundlesPath(context)
    }


    fun download(context: Context, downloadModel: DownloadModel): Deferred<BundleDownloadResult> {
        return GlobalScope.async(Dispatchers.IO + getExceptionHandler()) {
            // Here the cache stage is added before the network stage.
            val chain = ChainBuilder().addChain(CacheChain())
                .addChain(NetworkChain())
                .addChain(DecryptChain())
                .addChain(FileChain()).build()
            // 在调用链中传入数据
            val request = ChainRequest()
            request.context = context
            request.downloadModel = downloadModel
            chain.handle(request)
        }
    }
}
