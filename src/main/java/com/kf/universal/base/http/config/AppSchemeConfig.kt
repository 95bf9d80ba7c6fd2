/*
 * Holds the URL scheme prefix for union pay links.
 */
package com.kf.universal.base.http.config

object AppSchemeConfig {
    const val unionPayScheme = "exampleapp://pay/"
}
