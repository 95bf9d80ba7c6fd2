package com.didi.tools.ultron.loader

internal class SupportedAbiFinder(val supportedAbis: Array<String>) : (String) -> String? {
  override fun invoke(name: String): String? {
    // Order of supportedAbis sets priority: the first ABI with a matching lib/<abi>/…so entry
    // wins; null when none match.
    for (abi in supportedAbis) {
      val regex = "lib/$abi/.*\\.so".toRegex()
      if (regex.containsMatchIn(name)) {
        return abi
      }
    }

    return null
  }
}
