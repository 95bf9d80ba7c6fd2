/*
 * Hands out Glide request managers only for hosts that can still start a load, returning null for
 * a finishing or destroyed activity or a detached fragment, and picks the load overload for a
 * resource of any type; callers test the manager for null before passing it to getRequest.
 */
package helper

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

/**
 * 取 Glide 的 RequestManager；页面已销毁或 Fragment 未附着时返回 null。
 */
object GlideHelper {

    @JvmStatic
    fun getRequestManager(context: Context): RequestManager? {
        // Glide rejects a load for a destroyed activity, so this check comes first; an application
        // or other non-activity context passes straight through.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return null
        return Glide.with(context)
    }

    @JvmStatic
    fun getFragmentRequestManager(fragment: Fragment): RequestManager? {
        if (!fragment.isAdded || fragment.activity == null) return null
        return Glide.with(fragment)
    }

    @JvmStatic
    fun getViewRequestManager(view: View): RequestManager? {
        val context = view.context
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return null
        return Glide.with(view)
    }

    /** 按资源类型选 Glide 的 load 重载（资源 id、地址、Uri、文件、字节……） */
    @JvmStatic
    fun getRequest(manager: RequestManager, res: Any): RequestBuilder<Drawable> = when (res) {
        is Int -> manager.load(res)
        is String -> manager.load(res)
        is ByteArray -> manager.load(res)
        else -> manager.load(res)
    }
}
