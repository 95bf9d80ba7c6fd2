/*
 * Holds compile-time string constants; as const val, each value is inlined at its use sites, so
 * callers must be recompiled to see a change.
 */
package com.didi.drn.router.adapter

object Const {
    const val DRN_DEV_PATH = "dev"
    const val DRN_URL_PARAM = "drnUrl"
    const val DRN_URLS_PARAM = "drnURLs"
    const val DRN_BUNDLE_PARAM = "drnBundle"
    const val DRN_PAGE_PARAM = "drnPage"
    const val DRN_IS_NEW_BUNDLE_MANAGER_PARAM = "isNewBundleManager"
    const val DRN_DELEGATE_PARAM = "drnDelegate"
    const val DRN_INSTANCE_CONFIG = "DRN_INSTANCE_CONFIG"
    const val DRN_CONTAINER_DELEGATE = "DRN_CONTAINER_DELEGATE"
    const val SCHEME_DRN_HOST = "router"
    const val SCHEME_DRN_PATH = "/page"
    const val DRN = "drn"
    /**
     * Class name kept as plain text, so renaming that class won't update it.
     */
    const val DRN_DEFAULT_CONTAINER = "com.didi.drn.container.DRNActivity"
}
