/*
 * Plain holders for the bundle server's queries and answers, and for a bundle's local meta and
 * lookup result. Most fields have defaults, so a partial answer still builds an object with empty
 * strings, zero numbers and empty or null lists. The two query types repeat the same common
 * fields; the batch query carries its bundles in the name/version form that
 * BundleEventTracker.encode builds.
 */
package com.draberio.bundle.manager.model

/** A bundle version the server names: where its archive is, its MD5, size and type. */
class BundleInfo(
    var name: String = "",
    var version: String = "",
    var url: String = "",
    var md5: String = "",
    var size: Long = 0,
    var type: String = ""
) {
    override fun toString() = "BundleInfo(name=$name, version=$version, url=$url, md5=$md5, size=$size, type=$type)"
}

/** The batch query's answer: one detail per bundle asked about. */
class BatchBundle(val list: List<BatchBundleDetail>? = null) {
    override fun toString() = "BatchBundle(list=$list)"
}

/** For one bundle: the version to use (recommend) and the versions to keep on the device. */
class BatchBundleDetail(
    val recommend: BundleInfo? = null,
    val localBundleList: List<BundleInfo>? = null
) {
    override fun toString() = "BatchBundleDetail(recommend=$recommend, localBundleList=$localBundleList)"
}

/** The single query's answer: the latest version of the bundle. */
class SingleBundle(var name: String = "", var version: String = "") {
    override fun toString() = "SingleBundle(name=$name, version=$version)"
}

/** The batch query: the app's common fields and the bundles on the device (encoded: name and version). */
class BundleRequest {
    var appId: String = ""
    var appVersion: String = ""
    var deviceId: String = ""
    var buildNumber: String = ""
    var channel: String = ""
    var platform: String = ""
    var sdkLevel: Int = 0
    var bundles: List<Map<String, String>> = emptyList()
}

/** The single query: the app's common fields and one bundle by name and version. */
class SingleBundleRequest {
    var bundleName: String = ""
    var bundleVersion: String = ""
    var appId: String = ""
    var appVersion: String = ""
    var deviceId: String = ""
    var buildNumber: String = ""
    var channel: String = ""
    var platform: String = ""
    var sdkLevel: Int = 0
}

/**
 * The meta.json of an unpacked bundle (DRNBundles/<name>/<version>/meta.json): its sub-modules
 * (other bundles it uses, by name, version and the file name of their entry), its files and assets.
 */
class DrnBundleMeta(
    var name: String = "",
    var version: String = "",
    var subModules: List<SubModule> = emptyList(),
    var files: List<FilePair> = emptyList(),
    var assets: List<Asset> = emptyList()
) {
    class SubModule(var name: String = "", var version: String = "", var path: String = "")

    class FilePair(var name: String = "", var url: String = "")

    class Asset(var url: String = "")

    /**
     * Prints only name and version, which keeps the lists out of log lines.
     */
    override fun toString() = "DrnBundleMeta(name=$name, version=$version)"
}

/**
 * The answer of a bundle lookup: status (GetBundleStatus code), message and, when found, the bundle's
 * modules (entry files of its sub-modules), JS files and fonts, each an absolute path.
 */
class DRNBundleResult {
    /**
     * Holds a GetBundleStatus code: 0 when found, -1 when no local version exists, -2 when the
     * meta is bad.
     */
    var status: Int = 0
    var message: String = ""
    /**
     * BundleLoader fills it only on success; on NotFound and MetaError it stays null.
     */
    var bundleInfo: BundleResultInfo? = null

    class BundleResultInfo(
        val modules: List<Module> = emptyList(),
        val files: List<File> = emptyList(),
        val fonts: List<Font> = emptyList()
    )

    class Module(val name: String, val path: String)

    class File(val url: String)

    /**
     * name is the font file's name without folder or extension, and path is the asset URL from the
     * meta.
     */
    class Font(val name: String, val path: String)

    /**
     * Leaves bundleInfo out, so a logged result shows only status and message.
     */
    override fun toString() = "DRNBundleResult(status=$status, message=$message)"
}
