/*
 * Thin wrappers over the Apollo toggle and experiment calls. The two parameter readers accept any
 * stored number and convert it to the default's type.
 */
package com.didi.sdk.the_one_executors.appctx

import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.IExperiment
import com.didichuxing.apollo.sdk.IToggle

/*
 * The Apollo calls ConfigManager makes, under the (renamed) names it uses: the toggle by name,
 * whether it is on, its experiment, and a parameter of the experiment as the type of its default.
 */
internal object twohundredfortyninekuukbowz_2 {
    fun twohundredfortyninekuukbowz(name: String): IToggle = Apollo.getToggle(name)
}

internal fun IToggle.twohundredfortyninejqmaw(): Boolean = allow()

internal fun IToggle.twohundredfortynineqdgeenczm(): IExperiment = experiment

/**
 * A stored 12.7 reads as 12 through toInt; a non-number such as a string, or null, gives def.
 */
internal fun IExperiment.twohundredfortyninekuukbowz(key: String, def: Int): Int =
    (getObject<Any?>(key, def) as? Number)?.toInt() ?: def

internal fun IExperiment.twohundredfortyninekuukbowz(key: String, def: Long): Long =
    (getObject<Any?>(key, def) as? Number)?.toLong() ?: def
