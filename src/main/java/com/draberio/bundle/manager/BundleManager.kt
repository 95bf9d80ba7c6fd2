package com.draberio.bundle.manager

/** The name most callers give the bundle manager [DRNBundleManager]. */
typealias BundleManager = DRNBundleManager

/** The bundle manager [DRNBundleManager], as MetaParser spells it. */
typealias DrnBundleManager = DRNBundleManager
