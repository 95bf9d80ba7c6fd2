/*
 * Declares the image-loading contract. A request built with RequestWrapperBuilder is either loaded
 * into a TargetWrapper or ImageView, or preloaded. Pausing and resuming are keyed by a
 * GlideWrapperBuilder.
 */
package com.didi.nav.driving.glidewrapper.spi

import android.widget.ImageView
import com.didi.nav.driving.glidewrapper.GlideWrapperBuilder
import com.didi.nav.driving.glidewrapper.RequestWrapperBuilder
import com.didi.nav.driving.glidewrapper.target.TargetWrapper
import com.didichuxing.foundation.spi.annotation.Reflectable

/**
 * 图片加载能力接口
 */
@Reflectable
interface GlideWrapperProvider {

    /**
     * The request and target share the type R, so the target receives the type the request
     * produces.
     */
    fun <R> into(builder: RequestWrapperBuilder<R>, targetWrapper: TargetWrapper<R>)

    fun <R> into(requestBuilder: RequestWrapperBuilder<R>, imageView: ImageView)

    fun <R> preload(builder: RequestWrapperBuilder<R>)

    fun pauseRequests(builder: GlideWrapperBuilder)

    fun resumeRequests(builder: GlideWrapperBuilder)

}
