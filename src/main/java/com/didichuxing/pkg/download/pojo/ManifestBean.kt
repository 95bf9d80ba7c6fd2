/*
 * Every constructor parameter has a default, so a no-argument constructor exists, and unset fields
 * start as empty strings and an empty Config.
 */
package com.didichuxing.pkg.download.pojo

/**
 * The manifest of an offline package, as the update answer gives it ("manifest" of a package):
 * its resource name and config (moduleName for RN packages). localVersion and localPath are set
 * once the package is downloaded to this device.
 */
class ManifestBean(
    var resource: String = "",
    var config: Config = Config(),
    var localVersion: String = "",
    var localPath: String = ""
) {
    class Config(var moduleName: String = "")
}
