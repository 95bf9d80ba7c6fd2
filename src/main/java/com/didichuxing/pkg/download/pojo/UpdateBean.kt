/*
 * All properties have defaults, so a no-argument constructor exists. pkgs starts empty rather than
 * null, and a package's manifest stays null when absent.
 */
package com.didichuxing.pkg.download.pojo

/**
 * The answer of the update query (PkgConstant.UPDATE_API_URL): the packages with their latest
 * version, type, download url, MD5 and manifest.
 */
class UpdateBean(var pkgs: List<PkgsBean> = emptyList()) {
    class PkgsBean(
        var name: String = "",
        var version: String = "",
        var type: String = "",
        var url: String = "",
        var md5: String = "",
        var manifest: ManifestBean? = null
    )
}
