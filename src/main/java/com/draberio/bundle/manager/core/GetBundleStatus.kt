/*
 * Each constant carries the integer that BundleLoader writes into the result's status: Success is
 * 0 and the failures are negative.
 */
package com.draberio.bundle.manager.core

/** The status of a bundle lookup (DRNBundleResult.status). */
enum class GetBundleStatus(val code: Int) {
    Success(0),
    /** No version of the bundle is unpacked on the device. */
    NotFound(-1),
    /** The bundle's meta.json is missing or unreadable. */
    MetaError(-2)
}
