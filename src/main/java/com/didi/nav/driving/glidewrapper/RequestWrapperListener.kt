package com.didi.nav.driving.glidewrapper

/**
 * Listener of an image request, set with RequestWrapperBuilder.listener; R is the resource type of
 * the request.
 */
interface RequestWrapperListener<R>
