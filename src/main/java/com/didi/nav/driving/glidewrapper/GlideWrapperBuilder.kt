package com.didi.nav.driving.glidewrapper

/**
 * Scope of GlideWrapperProvider.pauseRequests/resumeRequests.
 */
class GlideWrapperBuilder
