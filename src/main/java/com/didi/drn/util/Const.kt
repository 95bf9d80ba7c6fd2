/*
 * Holds shared string constants: drn_-prefixed event ids, camelCase timing milestone keys, display
 * labels for events, base bundle naming and the parts of the drn scheme.
 */
package com.didi.drn.util

object Const {
    const val TRACK_END = "end"
    const val FCP = "FCP"
    const val PAGE_FCP_NAME = "FCP"
    const val PAGE_QUIT = "drn_page_quit"
    const val PAGE_QUIT_NAME = "页面退出"
    const val PAGE_VIEW = "pageView"
    const val PAGE_VIEW_NAME = "页面访问"
    const val BUNDLE_LOAD_BASE_NAME = "Base Bundle 加载"
    const val BUNDLE_LOAD_BIZ_NAME = "Biz Bundle 加载"
    /**
     * Event ids; most have a matching *_NAME display label, such as BUNDLE_LOAD_BASE with
     * BUNDLE_LOAD_BASE_NAME.
     */
    const val BUNDLE_LOAD_BASE = "drn_bundle_load_base"
    const val BUNDLE_DOWNLOAD_BASE = "drn_bundle_download_base"
    const val BUNDLE_FETCH_BIZ = "drn_bundle_fetch_biz"
    const val BUNDLE_DOWNLOAD_BIZ = "drn_bundle_download_biz"
    const val BUNDLE_LOAD_BIZ = "drn_bundle_load_biz"
    const val PAGE_FCP = "page_fcp"
    const val BUNDLE_DOWNLOAD_BASE_NAME = "Base Bundle 下载"
    const val BUNDLE_DOWNLOAD_BIZ_NAME = "Biz Bundle 下载"
    /**
     * Same label text as BUNDLE_DOWNLOAD_BIZ_NAME, so the two differ only in their event ids.
     */
    const val BUNDLE_FETCH_BIZ_NAME = "Biz Bundle 下载"
    const val RENDER_START = "renderStart"
    const val RENDER_FINISH = "renderFinish"
    const val BIZ_BUNDLE_LOAD_END = "bizBundleLoadEnd"
    /**
     * The name uses a hyphen and the prefix an underscore, so neither string starts with the
     * other.
     */
    const val CONST_BASE_BUNDLE_NAME = "drn-base"
    const val CONST_BASE_BUNDLE_PREFIX = "drn_base"
    const val BIZ_BUNDLE_REQUEST_START = "bizBundleRequestStart"
    const val BIZ_BUNDLE_REQUEST_END = "bizBundleRequestEnd"
    const val CONST_IS_FATAL = "isFatal"
    const val BIZ_BUNDLE_LOAD_START = "bizBundleLoadStart"
    const val OPEN_PAGE_START = "openPageStart"
    const val BASE_BUNDLE_LOAD_START = "baseBundleLoadStart"
    const val BASE_BUNDLE_LOAD_END = "baseBundleLoadEnd"
    const val GET_ENGINE_START = "getEngineStart"
    const val GET_ENGINE_END = "getEngineEnd"
    //scheme相关
    const val SCHEME_DRN = "drn"
    /**
     * Scheme, host and path parts; the fragment path is the page path plus /fragment.
     */
    const val SCHEME_DRN_HOST = "router"
    const val SCHEME_DRN_PATH = "/page"
    const val SCHEME_DRN_FRAGMENT_PATH = "/page/fragment"
}
