package com.didi.onehybrid

import com.didi.onehybrid.container.HybridableContainer

/**
 * Base of a bridge module that works on the screen hosting the page: the engine builds it with that
 * container (see [FusionEngine.exportModules]), and its calls reach the container's activity through
 * [mHybridContainer].
 */
abstract class BaseHybridModule(@JvmField protected val mHybridContainer: HybridableContainer)
