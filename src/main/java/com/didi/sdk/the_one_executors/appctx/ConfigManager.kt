/*
 * Builds ExecutorConfig values from three sources: hard-coded defaults, a config looked up under
 * SP_CONFIG_NAME, and a private SharedPreferences file with that same name. saveConfig2Sp reads
 * the looked-up config and writes every field to SharedPreferences, and getConfigFromSp reads
 * those fields back. So stored values only change after a save has run. Every reader falls back to
 * getDefaultConfig when reading throws, and every missing key falls back to the same value
 * getDefaultConfig uses.
 */
package com.didi.sdk.the_one_executors.appctx

import android.content.Context
import com.didi.sdk.the_one_executors.reflect.ExecutorLog

object ConfigManager {
    /**
     * Public, and used both as the SharedPreferences file name and as the lookup name in
     * getConfigFromApollo.
     */
    const val SP_CONFIG_NAME = "the_one_executors_config"
    /**
     * These stored keys are spelled differently from the looked-up keys (for example "io_max_size"
     * here, "ioMaxSize" there), and only saveConfig2Sp maps one to the other.
     */
    private const val KEY_CPU_CORE_OPT = "cpuCoreOpt"
    private const val KEY_IO_MAX_SIZE = "io_max_size"
    private const val KEY_CPU_CACHE_SIZE = "cpu_cache_size"
    private const val KEY_KEEP_ALIVE_TIME = "keep_alive_time"
    private const val KEY_TRACE = "trace"
    private const val KEY_CPU_P = "cpu_priority"
    private const val KEY_IO_P = "io_priority"
    private const val KEY_STRATEGY = "strategy"

    /**
     * Arguments are positional in the order cpuCoreOpt, ioMaxSize, cpuCacheSize, keepAliveTime,
     * trace, cpuPriority, ioPriority, strategy, matching the order the readers below use.
     */
    fun getDefaultConfig(): ExecutorConfig {
        // 默认配置
        return ExecutorConfig(
            -1,
            128,
            128,
            15000L,
            false,
            -1,
            -1,
            -1,
        )
    }

    fun getConfigFromApollo(): ExecutorConfig {
        // Apollo 配置中心动态配置
        return try {
            with(twohundredfortyninekuukbowz_2.twohundredfortyninekuukbowz(SP_CONFIG_NAME)) {
                // When this check is false, the result is the full default set, not a mix of read
                // and default values.
                if (twohundredfortyninejqmaw()) {
                    val cfg = twohundredfortynineqdgeenczm()
                    // Any key that is absent takes the same default as getDefaultConfig. trace is
                    // read as an int and becomes true for any non-zero value, so 2 gives true and
                    // 0 gives false.
                    ExecutorConfig(
                        cfg.twohundredfortyninekuukbowz("cpuCoreOpt", -1),
                        cfg.twohundredfortyninekuukbowz("ioMaxSize", 128),
                        cfg.twohundredfortyninekuukbowz("cpuCacheSize", 128),
                        cfg.twohundredfortyninekuukbowz("keepAliveTime", 15000L),
                        cfg.twohundredfortyninekuukbowz("trace", 0) != 0,//Toggle开关默认是0 0是false
                        cfg.twohundredfortyninekuukbowz("cpuPriority", -1),
                        cfg.twohundredfortyninekuukbowz("ioPriority", -1),
                        cfg.twohundredfortyninekuukbowz("strategy", -1),
                    )
                } else {
                    getDefaultConfig()
                }
            }
        } catch (e: Exception) {
            // Any exception, including one from the lookup itself, is logged and turned into the
            // defaults, so callers never see it.
            ExecutorLog.error("Apollo getConfig error: ${e.message}")
            getDefaultConfig()
        }
    }

    fun saveConfig2Sp(context: Context) {
        getConfigFromApollo().let {
            ExecutorLog.info("save to sp : $it")
            // Every field is overwritten on each save, so the stored set mirrors the latest read,
            // or the defaults if that read failed.
            with(context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE).edit()) {
                putInt(KEY_CPU_CORE_OPT, it.cpuCoreOpt)
                putInt(KEY_IO_MAX_SIZE, it.ioMaxSize)
                putInt(KEY_CPU_CACHE_SIZE, it.cpuCacheSize)
                putLong(KEY_KEEP_ALIVE_TIME, it.keepAliveTime)
                putBoolean(KEY_TRACE, it.trace)
                putInt(KEY_CPU_P, it.cpuPriority)
                putInt(KEY_IO_P, it.ioPriority)
                putInt(KEY_STRATEGY, it.strategy)
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so no success result comes back.
                apply()
            }
        }
    }

    fun getConfigFromSp(context: Context): ExecutorConfig {
        return try {
            // On a fresh install, before any save, every key is missing, so this returns the
            // defaults. A value stored under a key with a different type makes the getter throw,
            // and the catch below handles that.
            with(context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE)) {
                ExecutorConfig(
                    getInt(KEY_CPU_CORE_OPT, -1),
                    getInt(KEY_IO_MAX_SIZE, 128),
                    getInt(KEY_CPU_CACHE_SIZE, 128),
                    getLong(KEY_KEEP_ALIVE_TIME, 15000L),
                    getBoolean(KEY_TRACE, false),
                    getInt(KEY_CPU_P, -1),
                    getInt(KEY_IO_P, -1),
                    getInt(KEY_STRATEGY, -1),
                ).also {
                    ExecutorLog.info("readFromSp: $it")
                }
            }
        } catch (e: Exception) {
            ExecutorLog.error("getConfigSP failed ${e.message}")
            // 读取失败则使用默认配置
            getDefaultConfig()
        }
    }
}
