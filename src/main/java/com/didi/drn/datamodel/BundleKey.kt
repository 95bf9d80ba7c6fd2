package com.didi.drn.datamodel

/** A bundle by name and version. */
data class BundleKey(val name: String, val version: String)
