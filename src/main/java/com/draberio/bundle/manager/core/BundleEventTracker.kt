/*
 * Holds an in-memory map from bundle name to unpacked versions, guarded by locking on the map
 * itself, and writes it into shared preferences as JSON on every rescan. trackStart, report,
 * flush, pendingBundles and updateAsync all rescan first, so the record follows the folders even
 * when files change outside it. isUnzipped answers from the record alone, while latestVersion
 * always reads the folders.
 */
package com.draberio.bundle.manager.core

import android.content.Context
import com.didi.drn.download.pkg.BundleDownloadManager
import com.didi.drn.download.pkg.utils.exceptionHandler
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.draberio.bundle.manager.BundleManager
import com.draberio.bundle.manager.log.Logger2
import com.draberio.bundle.manager.model.DrnBundleMeta
import com.draberio.bundle.manager.repo.BundleRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The record of the bundles unpacked on the device (name and versions), kept in the preferences
 * "drn_bundle_manager" and brought in line with the folders under DRNBundles (a version counts when
 * its meta.json is there; lookups of the latest version read the folders themselves). The asset processor skips recorded preset bundles, the batch query asks
 * the server about the latest recorded version of each bundle, and a run of downloads ends with
 * flush.
 */
internal object BundleEventTracker {

    /**
     * The whole record is stored under this key as one JSON object from name to an array of
     * versions, e.g. {"drn-base":["1.0.0","1.1.0"]}.
     */
    private const val PREFS = "drn_bundle_manager"
    private const val KEY_UNZIPPED = "unzipped_bundles"

    /** name -> versions unpacked. */
    private val unzipped = LinkedHashMap<String, MutableSet<String>>()

    /**
     * Read afresh on each use from the bundle manager's instance, which must already hold its
     * context before any method here touches files or preferences.
     */
    private val context: Context get() = BundleManager.instance.context

    /** Loads the record, then adds what the bundles folder holds. */
    fun trackStart() {
        // Loading the saved record before the scan keeps the saved order of names and versions,
        // because the scan only drops missing entries and appends new ones to the LinkedHashMap
        // and its LinkedHashSets.
        synchronized(unzipped) {
            unzipped.clear()
            val saved = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_UNZIPPED, null)
            if (saved != null) {
                val json = JSONObject(saved)
                json.keys().forEach { name ->
                    val versions = json.getJSONArray(name)
                    val set = unzipped.getOrPut(name) { LinkedHashSet() }
                    for (i in 0 until versions.length()) set.add(versions.getString(i))
                }
            }
        }
        scanAndSave()
        Logger2.info("bundle tracker start, unzipped = ${getUnzippedBundles()}")
    }

    /** Every recorded bundle version, as "name@version". */
    fun getUnzippedBundles(): List<String> = synchronized(unzipped) {
        unzipped.flatMap { (name, versions) -> versions.map { "$name@$it" } }
    }

    fun isUnzipped(name: String, version: String): Boolean = synchronized(unzipped) {
        // Reads only the record, without touching the disk; updateAsync rescans before calling it.
        unzipped[name]?.contains(version) == true
    }

    /** After the preset bundles are unpacked: records them and tracks the bundles on the device. */
    fun report() {
        scanAndSave()
        OmegaSDK.trackEvent("drn_bundle_manager_unzip", mapOf("bundles" to getUnzippedBundles().joinToString(",")))
    }

    /** After a run of downloads: records what was unpacked. */
    fun flush() {
        scanAndSave()
        Logger2.info("bundle tracker flush, unzipped = ${getUnzippedBundles()}")
    }

    /** The bundles to ask the server about: the latest recorded version of each, with its meta. */
    fun pendingBundles(): List<DrnBundleMeta> {
        scanAndSave()
        // The names are copied under the lock, so the file reads below run without holding it.
        val names = synchronized(unzipped) { unzipped.keys.toList() }
        val root = BundleDownloadManager.getDRNBundlesPath(context)
        return names.mapNotNull { name ->
            val version = latestVersion(name) ?: return@mapNotNull null
            MetaParser.convertMetaJsonToBean("$root/$name/$version/meta.json")
                ?: DrnBundleMeta(name = name, version = version)
        }
    }

    /** The bundle list as the batch query sends it: name and version of each. */
    fun encode(data: List<DrnBundleMeta>): List<Map<String, String>> =
        data.map { mapOf("name" to it.name, "version" to it.version) }

    /** The highest version of the bundle unpacked on the device (its meta.json there), null when none. */
    fun latestVersion(name: String): String? {
        val bundleDir = File(BundleDownloadManager.getDRNBundlesPath(context), name)
        // Only subfolders that contain a meta.json count, and the highest name by
        // VersionComparator wins, e.g. 1.9.2 and 1.10.0 give 1.10.0. A missing bundle folder makes
        // listFiles null, so the result is null.
        return bundleDir.listFiles()?.filter { File(it, "meta.json").isFile }?.map { it.name }
            ?.maxWithOrNull(VersionComparator)
    }

    /**
     * Brings the bundle to the version the server named: when that version is not unpacked (or
     * force), the batch query for the bundle runs and its recommended and local versions are
     * downloaded. The callback gets whether the version is unpacked afterwards.
     */
    fun updateAsync(name: String, version: String, force: Boolean, callback: (Boolean) -> Unit) {
        scanAndSave()
        // Without force, a version already in the record answers at once on the caller's thread.
        // Otherwise the callback comes later from an IO coroutine.
        if (!force && isUnzipped(name, version)) {
            callback(true)
            return
        }
        GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
            // The server is told the newest version on disk, or an empty version when there is
            // none.
            val local = latestVersion(name) ?: ""
            val response = BundleRepository().requestBatchBundle(listOf(DrnBundleMeta(name = name, version = local)))
            // Only code 0 with a non-null list leads to downloads; any other answer goes straight
            // to the callback.
            if (response != null && response.code == 0) {
                response.data?.list?.let { BatchProcessor.downloadBundle(it) }
            }
            callback(isUnzipped(name, version))
        }
    }

    private fun scanAndSave() {
        val root = File(BundleDownloadManager.getDRNBundlesPath(context))
        synchronized(unzipped) {
            // Prunes first: a recorded version whose meta.json is gone is dropped, and a name left
            // with no versions is removed.
            unzipped.forEach { (name, versions) -> versions.removeAll { !File(root, "$name/$it/meta.json").isFile } }
            unzipped.values.removeAll { it.isEmpty() }
            // Then adds every version folder holding a meta.json under each bundle folder,
            // skipping the temp folder.
            root.listFiles()?.filter { it.isDirectory && it.name != "temp" }?.forEach { bundleDir ->
                bundleDir.listFiles()?.filter { File(it, "meta.json").isFile }?.forEach { versionDir ->
                    unzipped.getOrPut(bundleDir.name) { LinkedHashSet() }.add(versionDir.name)
                }
            }
            val json = JSONObject()
            unzipped.forEach { (name, versions) -> json.put(name, JSONArray(versions.toList())) }
            // The whole rescan runs under the lock, so concurrent callers wait for the file
            // listing; apply then writes the preferences in the background.
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_UNZIPPED, json.toString()).apply()
        }
    }

    /** Dotted versions compared part by part, numbers as numbers ("1.10.0" after "1.9.2"). */
    internal object VersionComparator : Comparator<String> {
        override fun compare(a: String, b: String): Int {
            // Splits on dots, dashes and underscores, and a missing part counts as "0", so 1.2
            // equals 1.2.0.
            val pa = a.split('.', '-', '_')
            val pb = b.split('.', '-', '_')
            for (i in 0 until maxOf(pa.size, pb.size)) {
                val x = pa.getOrElse(i) { "0" }
                val y = pb.getOrElse(i) { "0" }
                val nx = x.toLongOrNull()
                val ny = y.toLongOrNull()
                // Parts compare as numbers only when both are numeric, otherwise as text: 1.0.1
                // against 1.0-rc compares "1" with "rc", and 1.0.1 sorts first.
                val c = if (nx != null && ny != null) nx.compareTo(ny) else x.compareTo(y)
                if (c != 0) return c
            }
            return 0
        }
    }
}
