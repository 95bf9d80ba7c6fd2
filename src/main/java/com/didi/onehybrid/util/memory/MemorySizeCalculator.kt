/*
 * Computes a memory cache size once, at construction, and logs it. When the feature flag is on,
 * the size is 1. Otherwise it comes from the app's VM heap limit reported by ActivityManager. A
 * null context or a low-RAM device also yields 1, and other devices get a tenth of the heap limit
 * in bytes.
 */
package com.didi.onehybrid.util.memory

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.didi.onehybrid.util.log.Logger2
import com.didi.onehybrid.util.MemoryFeatureFlag
import com.peltelin.driver.util.ServiceUtil

/**
 * @Description 内存大小计算工具
 */
class MemorySizeCalculator(private val context: Context?) {

    private val tag = "MemorySizeCalculator"

    val memoryCacheSize: Int


    init {
        // 开关开启时缓存固定为1张，关闭时按内存计算
        memoryCacheSize = if (MemoryFeatureFlag.isEnabled()) 1 else getMaxSize(context, AVAILABLE_MEMORY_FRACTION, LOW_MEMORY_MAX_SIZE_MULTIPLIER)
        Logger2.info(tag, "memoryCacheSize ： $memoryCacheSize")
    }

    /**
     * 获取最大缓存大小
     * 通过ActivityManager获取VM内存上限
     * 然后判断是否是低配，若低配，则最大返回1张缓存数
     */
    private fun getMaxSize(context: Context?, maxSizeMultiplier: Float, lowMemoryMaxSizeMultiplier: Float): Int {
        if (context == null) {
            return 1
        }

        val activityManager = ServiceUtil.getSystemService(context, Context.ACTIVITY_SERVICE) as ActivityManager
        // memoryClass is in megabytes. For example, 256 becomes 268435456 bytes, and multiplying
        // by 0.1 rounds to 26843546.
        val memoryClassBytes = activityManager.memoryClass * 1024 * 1024
        return if (isLowMemoryDevice(activityManager)) {
            1
        } else Math.round(memoryClassBytes * maxSizeMultiplier)
    }

    /**
     * 判断是否是低内存设备
     */
    fun isLowMemoryDevice(activityManager: ActivityManager): Boolean {
        // Devices older than KitKat have no low-RAM flag, so they are always treated as low
        // memory.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activityManager.isLowRamDevice
        } else true
    }

    companion object {
        //最大可用VM内存百分比
        private const val AVAILABLE_MEMORY_FRACTION = 0.1f
        //低端机（低内存机型）最大可用VM内存百分比
        private const val LOW_MEMORY_MAX_SIZE_MULTIPLIER = 0f
    }


}
