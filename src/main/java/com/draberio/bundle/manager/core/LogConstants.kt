/*
 * Declares one top-level string constant, TAG, for the core package.
 */
package com.draberio.bundle.manager.core

const val TAG = "DRN-Bundle"
