/*
 * Plain holder for one bundled asset archive; every field starts empty until set.
 */
package com.didi.drn.download.pkg.model

/**
 * A bundle shipped in the app's assets under DRNBundles/: name and version read from its file name
 * (fileName, e.g. FH-TestBundle@1.00.001.zip), url and md5 when known.
 */
class AssetBundleModel {
    var name: String = ""
    var version: String = ""
    var url: String = ""
    var md5: String = ""
    var fileName: String = ""

    override fun toString(): String {
        // url and md5 are left out of the text.
        return "AssetBundleModel(name=$name, version=$version, fileName=$fileName)"
    }
}
