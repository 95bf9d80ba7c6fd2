/*
 * Holds shared constants for offline package downloading: cache directory names, update API paths,
 * hosts for each environment, local file names, and error codes for zip, init, unzip, hit, merge,
 * delete and HTTP failures.
 */
package com.didichuxing.pkg.download.config

object PkgConstant {

    const val CACHE_DIR = "pkgdownload"

    const val TEMP_CACHE_DIR = "pkgsdownload_temp"

    const val UPDATE_API_URL = "/pkgs/getUpdates"

    const val DEBUG_API_URL = "/debug"

    const val UPDATE_HOST = "https://offline-pkg.example"

    const val UPDATE_HOST_PRE = "https://offline-pkg-pre.example"

    const val UPDATE_HOST_DEBUG = "https://offline-pkg-dev.example"

    const val LOCAL_CONFIG_NAME = "offline_pkg.conf"

    const val LOCAL_ZIP_NAME = "pkgs.zip"

    const val LOG_NAME = "pkgdownload"

    /**
     * String tag paired with ERROR_IO_ZIP_CODE, as ERROR_MERGE_ZIP pairs with
     * ERROR_MERGE_ZIP_CODE.
     */
    const val ERROR_IO_ZIP = "error_io_zip"

    /**
     * Every error code in this object is negative and distinct from the others.
     */
    const val ERROR_IO_ZIP_CODE = -69977

    const val ERROR_NOT_INIT_CODE = -39978

    const val ERROR_SDK_INIT_CODE = -39979

    const val ERROR_LOCAL_UNMAPPED = -19977

    const val ERROR_HIT_ZIP_NO_LATEST = -9977

    const val ERROR_HIT_ZIP_NO_EXISTS = -29977

    const val ERROR_UNZIP = -39977

    const val ERROR_HIT_ZIP = -79972

    const val ERROR_HIT_MAGIC_EXCEPTION = -79971

    const val ERROR_MERGE_ZIP = "error_merge_zip"

    const val ERROR_MERGE_ZIP_CODE = -49977

    const val ERROR_DELETE_ZIP = -39980

    const val HTTP_ERROR_CODE = -59977

    const val H5 = "h5"

    const val INTERVAL = 60
}
