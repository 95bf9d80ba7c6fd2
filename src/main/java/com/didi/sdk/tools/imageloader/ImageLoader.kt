/*
 * Namespace for the image-loading types; RequestDecorator applies Listener and Shape to a request.
 */
package com.didi.sdk.tools.imageloader

/**
 * 图片加载（Glide）用到的类型；加载本身见 display.Display。
 */
class ImageLoader {

    /** 缓存方式 */
    enum class CacheMode {
        NONE,
        MEMORY,
        DISK
    }

    /** 加载结果回调 */
    interface Listener {
        /**
         * onSuccess and onFailed carry no data, only the outcome.
         */
        fun onSuccess()

        fun onFailed()
    }

    /** 展示回调，与 [Listener] 相同 */
    interface DisplayCallback : Listener

    /** 图片形状：圆形，或圆角（像素） */
    class Shape @JvmOverloads constructor(val isCircle: Boolean = false, val cornerRadiusPx: Int = 0)
}
