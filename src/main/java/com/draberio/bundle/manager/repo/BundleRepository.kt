package com.draberio.bundle.manager.repo

/** The name the bundle manager's processors give the bundle server repository [BundleRepo]. */
typealias BundleRepository = BundleRepo
