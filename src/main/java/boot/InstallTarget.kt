package boot

import java.io.File

/**
 * A native library Ultron installs: [name] is the library name without "lib"/".so" (lib<name>.so),
 * [source] the zip (apk or downloaded archive) holding lib/<abi>/lib<name>.so, [url] where the zip is
 * downloaded from when [source] is not on disk yet.
 */
class InstallTarget @JvmOverloads constructor(
    val name: String,
    val source: File,
    val url: String? = null
)
