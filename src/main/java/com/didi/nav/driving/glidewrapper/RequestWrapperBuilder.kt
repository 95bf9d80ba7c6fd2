/*
 * Collects image-loading options in a mutable fluent builder and then hands the builder itself to
 * GlideRequestManager.instance to run the request. Callers chain setters that record a decode
 * type, URL, error and placeholder resources, sizing, a downsample code, cache flags,
 * transformations and a listener; each setter returns the same instance. The terminal calls
 * preload(), preload(width, height), into(ImageView) and into(TargetWrapper) pass this builder to
 * the manager, which reads the recorded properties. Host references such as context, activity,
 * fragments and view are set only by the second constructor and cleared by releaseAllContext.
 */
package com.didi.nav.driving.glidewrapper

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.annotation.IntDef
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.nav.driving.glidewrapper.target.TargetWrapper
import com.didi.nav.driving.glidewrapper.transformation.BitmapTransformationWrapper

/**
 * R is the result type shared by the listener and the TargetWrapper; every property has a private
 * setter, so only this class's own methods change state while outside code can read it.
 */
class RequestWrapperBuilder<R> {
    var context: Context? = null
        private set
    var activity: Activity? = null
        private set
    var fragmentActivity: FragmentActivity? = null
        private set
    var xFragment: Fragment? = null
        private set
    var fragment: android.app.Fragment? = null
        private set
    var view: View? = null
        private set
    var url: String? = null
        private set
    var listener: RequestWrapperListener<R>? = null
        private set
    /**
     * Holds one of the AS_ constants; it stays 0, which equals AS_BITMAP, when no as* method is
     * called.
     */
    var mdDecoDeType = 0
        private set
    var errResId // 加载失败时显示的默认图
            = -1
        private set
    var placeHolderResId // 加载中时的占位图
            = -1
        private set
    /**
     * Both sizes start at -1; override(size) writes one value to both, for example override(64)
     * gives 64 by 64.
     */
    var overrideWidth = -1 // 设置宽度
        private set
    var overrideHeight = -1 // 设置高度
        private set
    /**
     * Only preload(width, height) writes these; plain preload() leaves them at -1.
     */
    var preloadWidth = -1
        private set
    var preloadHeight = -1
        private set
    /**
     * An int code chosen by the shaping methods: centerCrop 1, centerInside 2, optionalFitCenter
     * 3, circleCrop 4, fitCenter 5, bordered circleCrop 9; the last call wins, so centerCrop()
     * then circleCrop() leaves 4.
     */
    var downsampleStrategy = -1
        private set
    var diskCacheStrategy = 0
        private set
    /**
     * Written only by circleCrop(borderWidth, borderColor); a later plain circleCrop() switches
     * the code to 4 but leaves these values as they were.
     */
    var borderWidth = 0f
        private set
    var borderColor = 0
        private set
    /**
     * transform() stores the vararg array it receives, so a second call replaces the earlier set
     * rather than adding to it.
     */
    var transformations: Array<out BitmapTransformationWrapper>? = null
        private set
    var isSkipMemory = false // 是否禁用memory缓存，默认可用，true则禁用
        private set
    var isPreload // 是否为预下载
            = false
        private set

    @Target(
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.PROPERTY_GETTER,
        AnnotationTarget.PROPERTY_SETTER,
        AnnotationTarget.TYPE_PARAMETER
    )
    @Retention(
        AnnotationRetention.SOURCE
    )
    /**
     * Limits annotated ints to the four AS_ constants for lint; SOURCE retention means it has no
     * effect at runtime.
     */
    @IntDef(
        AS_BITMAP,
        AS_DRAWABLE,
        AS_FILE,
        AS_GIF
    )
    annotation class DecodeType

    /**
     * Leaves every host reference null.
     */
    constructor() {}
    constructor(
        context: Context?, activity: Activity?, fragmentActivity: FragmentActivity?,
        xFragment: Fragment?, fragment: android.app.Fragment?, view: View?
    ) {
        this.context = context
        this.activity = activity
        this.fragmentActivity = fragmentActivity
        this.xFragment = xFragment
        this.fragment = fragment
        this.view = view
    }

    /**
     * 显示Bitmap
     * @return
     */
    fun asBitmap(): RequestWrapperBuilder<*> {
        // Returns this builder as a star projection rather than as RequestWrapperBuilder<R>.
        this.mdDecoDeType = AS_BITMAP
        return this
    }

    /**
     * 显示Drawable
     * @return
     */
    fun asDrawable(): RequestWrapperBuilder<*> {
        this.mdDecoDeType = AS_DRAWABLE
        return this
    }

    /**
     * 显示File
     * @return
     */
    fun asFile(): RequestWrapperBuilder<*> {
        this.mdDecoDeType = AS_FILE
        return this
    }

    /**
     * 显示Gif
     * @return
     */
    fun asGif(): RequestWrapperBuilder<*> {
        this.mdDecoDeType = AS_GIF
        return this
    }

    /**
     * 图片URL
     * @param url
     * @return
     */
    fun load(url: String?): RequestWrapperBuilder<R> {
        this.url = url
        return this
    }

    /**
     * 加载失败时，显示该资源，直到有新的加载
     * @param resourceId
     * @return
     */
    fun error(resourceId: Int): RequestWrapperBuilder<R> {
        errResId = resourceId
        return this
    }

    /**
     * 占位图，直到有资源加载完成
     * @param resourceId
     * @return
     */
    fun placeholder(resourceId: Int): RequestWrapperBuilder<R> {
        placeHolderResId = resourceId
        return this
    }

    /**
     * 通过压缩，进行centerCrop处理图片
     * @return
     */
    fun centerCrop(): RequestWrapperBuilder<R> {
        this.downsampleStrategy = 1
        return this
    }

    /**
     * 通过压缩，进行centerInside处理图片
     * @return
     */
    fun centerInside(): RequestWrapperBuilder<R> {
        this.downsampleStrategy = 2
        return this
    }

    /**
     * 通过压缩，进行circleCrop处理图片
     * @return
     */
    fun circleCrop(): RequestWrapperBuilder<R> {
        this.downsampleStrategy = 4
        return this
    }

    /**
     * 进行带边框的circleCrop处理图片
     * @param borderWidth 边框宽度
     * @param borderColor 边框颜色
     * @return
     */
    fun circleCrop(borderWidth: Float, borderColor: Int): RequestWrapperBuilder<R> {
        // Sets the code and both border values together, so the border values always belong to
        // code 9.
        this.downsampleStrategy = 9
        this.borderWidth = borderWidth
        this.borderColor = borderColor
        return this
    }

    /**
     * 通过压缩，进行fitCenter处理图片
     * @return
     */
    fun fitCenter(): RequestWrapperBuilder<R> {
        this.downsampleStrategy = 5
        return this
    }

    /**
     * 通过压缩，进行OptionalFitCenter处理图片
     * @return
     */
    fun optionalFitCenter(): RequestWrapperBuilder<R> {
        this.downsampleStrategy = 3
        return this
    }

    /**
     * 设置磁盘缓存策略
     * @param diskCacheStrategy
     * @return
     */
    fun diskCacheStrategy(diskCacheStrategy: Int): RequestWrapperBuilder<R> {
        this.diskCacheStrategy = diskCacheStrategy
        return this
    }

    /**
     * 禁用memory缓存
     * @param isSkip true则禁用，false可用
     * @return
     */
    fun skipMemoryCache(isSkip: Boolean): RequestWrapperBuilder<R> {
        isSkipMemory = isSkip
        return this
    }

    /**
     * 加载图片状态
     * @param listener
     * @return
     */
    fun listener(listener: RequestWrapperListener<R>?): RequestWrapperBuilder<R> {
        this.listener = listener
        return this
    }

    fun transform(vararg transformationWrapper: BitmapTransformationWrapper): RequestWrapperBuilder<R> {
        // The vararg parameter arrives as an array, so it can be stored directly.
        transformations = transformationWrapper
        return this
    }

    /**
     * 设置图片宽度和高度
     * @param size
     * @return
     */
    fun override(size: Int): RequestWrapperBuilder<R> {
        overrideWidth = size
        overrideHeight = size
        return this
    }

    /**
     * 设置图片宽度和高度
     * @param width 宽度
     * @param height 高度
     * @return
     */
    fun override(width: Int, height: Int): RequestWrapperBuilder<R> {
        overrideWidth = width
        overrideHeight = height
        return this
    }

    /**
     * 预加载
     */
    fun preload() {
        // The flag is set before submit so the manager sees the request as a preload; nothing here
        // resets it, so it stays true if the builder is used again.
        isPreload = true
        GlideRequestManager.instance.submit(this)
    }

    fun preload(width: Int, height: Int) {
        isPreload = true
        preloadWidth = width
        preloadHeight = height
        GlideRequestManager.instance.submit(this)
    }

    /**
     * 加载到View中
     * @param imageView
     */
    fun into(imageView: ImageView) {
        // The builder is passed as it stands, so all options must be chained before this call.
        GlideRequestManager.instance.into(this, imageView)
    }

    fun into(targetWrapper: TargetWrapper<R>) {
        GlideRequestManager.instance.into(this, targetWrapper)
    }

    /**
     * 清空，防止内存泄漏
     */
    fun releaseAllContext() {
        // Clears only host references; url, listener and all options are kept, so the builder can
        // still be read afterward.
        context = null
        activity = null
        fragmentActivity = null
        xFragment = null
        fragment = null
        view = null
    }

    companion object {
        // 解码方式
        const val AS_BITMAP = 0
        const val AS_DRAWABLE = 1
        const val AS_FILE = 2
        const val AS_GIF = 3
    }
}
