package com.didi.onehybrid.api.wrapper

/** Why the render process went away (android.webkit.RenderProcessGoneDetail). */
interface IRenderProcessGoneDetail : IOriginEntity {
    fun didCrash(): Boolean
    fun rendererPriorityAtExit(): Int
}
