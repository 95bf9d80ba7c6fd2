/*
 * Returns the first supported ABI whose lib/<abi>/ path holds the given .so entry, so the array
 * order decides which ABI wins.
 */
package com.didi.tools.ultron.loader

internal class AbiMatcher(
    private val supportedAbis: Array<String>
) : (String) -> String? {
    override fun invoke(entryName:String): String? {
        // 按顺序遍历支持的 ABI 列表，返回第一个匹配的 ABI
        for (abi in supportedAbis) {
            // 使用正则表达式检查路径是否匹配 lib/<abi>/*.so
            if (entryName.matches("lib/$abi/.*\\.so".toRegex())) {
                return abi
            }
        }
        // Null when no ABI matches or the array is empty.
        return null
    }
}
