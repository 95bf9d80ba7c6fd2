package com.didi.onehybrid.model

/** A page resource for the engine's resource loader: its url and the page's request headers. */
class FusionRequest(val url: String, val headers: Map<String, String>)
