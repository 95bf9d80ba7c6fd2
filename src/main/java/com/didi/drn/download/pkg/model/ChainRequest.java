/*
 * Shared, mutable state of one download chain run: links set paths as they produce files and later
 * links read them, with getters filling gaps lazily (bundle model, bundles root) or by fallback
 * (folder and file names).
 */
package com.didi.drn.download.pkg.model;

import android.content.Context;

import com.didi.drn.download.pkg.BundleDownloadManager;

/**
 * The data one run of a download chain passes from link to link: the bundle (its DownloadModel),
 * where its archive lies and under which name, and where bundles are unpacked.
 *
 * The links name the same places in two ways. The archive's folder: destinationPath (where the
 * network link saved it), tempDir (where an asset archive was decrypted to), dirPath and zipDir
 * (read by the checking, decrypting and unpacking links; they fall back to tempDir, then
 * destinationPath). The archive's name: zipFileName (as downloaded), fileName and zipName (the file
 * the next link works on, e.g. the decrypted copy; they fall back to zipFileName).
 */
public class ChainRequest {

    /**
     * Used only by getBundlesPath's default; with no context and no explicit root, the root stays
     * null.
     */
    private Context context;
    private boolean assetBundle;
    private String assetName = "";
    private DownloadModel downloadModel;

    private String bundlesPath;
    private String destinationPath;
    private String tempDir;
    private String dirPath;
    private String zipDir;
    private String zipFileName;
    private String fileName;
    private String suffixName = "";

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Reads the same field as getContext.
     */
    public Context context() {
        return context;
    }

    public boolean isAssetBundle() {
        return assetBundle;
    }

    public void setAssetBundle(boolean assetBundle) {
        this.assetBundle = assetBundle;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public DownloadModel getDownloadModel() {
        // Created on first read and kept, so the bundle is never null; a fresh model has empty
        // name and version, which makes CacheChain skip its cache check.
        if (downloadModel == null) {
            downloadModel = new DownloadModel();
        }
        return downloadModel;
    }

    public void setDownloadModel(DownloadModel downloadModel) {
        this.downloadModel = downloadModel;
    }

    /** The bundle of this run. */
    public DownloadModel getBundle() {
        return getDownloadModel();
    }

    public DownloadModel bundleInfo() {
        return getDownloadModel();
    }

    /** The root bundles are unpacked under: as set, else filesDir/DRNBundles. */
    public String getBundlesPath() {
        // Computed once and then cached in the field; with neither a context nor a set value it
        // stays null, and CacheChain goes straight to the next link.
        if (bundlesPath == null && context != null) {
            bundlesPath = BundleDownloadManager.INSTANCE.getDRNBundlesPath(context);
        }
        return bundlesPath;
    }

    public void setBundlesPath(String bundlesPath) {
        this.bundlesPath = bundlesPath;
    }

    public String destinationPath() {
        return destinationPath;
    }

    public void setDestinationPath(String destinationPath) {
        this.destinationPath = destinationPath;
    }

    public String getTempDir() {
        return tempDir;
    }

    public void setTempDir(String tempDir) {
        this.tempDir = tempDir;
    }

    public String getDirPath() {
        // Falls back to destinationPath only; tempDir is not consulted here.
        return dirPath != null ? dirPath : destinationPath;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public String getZipDir() {
        // Order: zipDir, then tempDir, then dirPath, then destinationPath; for example, with only
        // tempDir and destinationPath set, the result is tempDir.
        if (zipDir != null) {
            return zipDir;
        }
        if (tempDir != null) {
            return tempDir;
        }
        return getDirPath();
    }

    public void setZipDir(String zipDir) {
        this.zipDir = zipDir;
    }

    public String zipFileName() {
        return zipFileName;
    }

    public void setZipFileName(String zipFileName) {
        this.zipFileName = zipFileName;
    }

    public String getFileName() {
        // Null only when neither fileName nor zipFileName was set.
        return fileName != null ? fileName : zipFileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getZipName() {
        return getFileName();
    }

    public void setZipName(String zipName) {
        // Writes fileName, so setZipName and setFileName replace the same value and both getters
        // see it.
        this.fileName = zipName;
    }

    public String getSuffixName() {
        return suffixName;
    }

    public void setSuffixName(String suffixName) {
        this.suffixName = suffixName;
    }
}
