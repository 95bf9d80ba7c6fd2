package com.didi.onehybrid

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.business.defaultimpl.CompatibleBusinessAgent
import com.didi.onehybrid.business.function.cache.resourceintercept.DiskCacheInterceptor
import com.didi.onehybrid.business.function.cache.resourceintercept.HttpResourceLoaderInterceptor
import com.didi.onehybrid.business.preload.PreLoadRateModule
import com.didi.onehybrid.jsbridge.twohundredfortyninecrpucog
import com.didi.onehybrid.jsbridge.twohundredfortyninelnmksj
import com.didi.onehybrid.offline.OfflineBundleInterceptor
import com.didi.onehybrid.resource.HttpResourceLoader
import com.didi.onehybrid.resource.ResourceLoader
import com.didi.onehybrid.util.log.Logger2
import com.didi.onehybrid.util.memory.MemorySizeCalculator
import org.json.JSONObject
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

/**
 * The web container's engine: the app context and business agent given at [init], the bridge
 * modules registered by name (each exported to a page as a JavaScript interface of that name), the
 * resource loader of the resource chain, and the url check of the bridge.
 */
class FusionEngine private constructor() {

    private val settingEngine = FusionSettingEngine(BusinessAgent(null))

    private val urlChecker = UrlChecker { businessAgent }

    /** Loads page resources at the end of the resource chain. */
    @Volatile
    var resourceLoader: ResourceLoader = HttpResourceLoader()

    /** The host's agent as the container uses it (third-party checks off, see CompatibleBusinessAgent). */
    @Volatile
    var businessAgent: BusinessAgent = CompatibleBusinessAgent(settingEngine, null)
        private set

    fun getUrlChecker(): UrlChecker = urlChecker

    companion object {

        private const val TAG = "FusionEngine"

        private val INSTANCE = FusionEngine()

        private val modules = ConcurrentHashMap<String, Class<*>>()

        @Volatile
        private var appContext: Context? = null

        @Volatile
        private var config: FusionConfig? = null

        init {
            modules["PreLoadRateModule"] = PreLoadRateModule::class.java
        }

        @JvmStatic
        fun getInstance(): FusionEngine = INSTANCE

        /** Gives the engine the app context and the host's business agent; again replaces the agent. */
        @JvmStatic
        @JvmOverloads
        fun init(context: Context, agent: BusinessAgent? = null) {
            val app = context.applicationContext ?: context
            appContext = app
            if (agent != null) {
                INSTANCE.settingEngine.agent = agent
            }
            INSTANCE.businessAgent = CompatibleBusinessAgent(INSTANCE.settingEngine, app)
            Logger2.log(TAG, "init, agent ${INSTANCE.settingEngine.agent.javaClass.name}")
        }

        @JvmStatic
        fun isInitialized(): Boolean = appContext != null

        @JvmStatic
        fun getAppContext(): Context? = appContext

        /** Built on first use: memory cache size from the app's memory class, the resource chain. */
        @JvmStatic
        fun getConfig(): FusionConfig {
            config?.let { return it }
            synchronized(this) {
                config?.let { return it }
                val built = FusionConfig(
                    MemorySizeCalculator(appContext).memoryCacheSize,
                    listOf(OfflineBundleInterceptor(), DiskCacheInterceptor(), HttpResourceLoaderInterceptor())
                )
                config = built
                return built
            }
        }

        /** Registers a bridge module class; every page opened later gets an instance under [name]. */
        @JvmStatic
        fun register(name: String, moduleClass: Class<*>) {
            modules[name] = moduleClass
            Logger2.log(TAG, "register module $name -> ${moduleClass.name}")
        }

        /** Same as [register]. */
        @JvmStatic
        fun registerModule(name: String, moduleClass: Class<*>) = register(name, moduleClass)

        /** Same as [register]. */
        @JvmStatic
        fun twohundredfortyninekuukbowz(name: String, moduleClass: Class<*>) = register(name, moduleClass)

        @JvmStatic
        fun getModules(): Map<String, Class<*>> = HashMap(modules)

        /**
         * Adds an instance of every registered module to the web view as a JavaScript interface of
         * its name. A module is built with the container (when its constructor takes one of the
         * container's types), with the web view, or without arguments; one that can't be built is
         * logged and left out. A module whose methods carry the export annotation is added as its
         * [ExportedModule], through which the page calls them. Returns the instances by name.
         */
        @JvmStatic
        fun exportModules(webView: IWebView, container: Any?): Map<String, Any> {
            val exported = LinkedHashMap<String, Any>()
            for ((name, moduleClass) in modules) {
                val module = newModule(moduleClass, webView, container)
                if (module == null) {
                    Logger2.log(TAG, "module $name can't be built")
                    continue
                }
                val exports = module.javaClass.methods.filter { it.isAnnotationPresent(twohundredfortyninecrpucog::class.java) }
                webView.addJavascriptInterface(if (exports.isEmpty()) module else ExportedModule(module, exports, webView), name)
                exported[name] = module
            }
            return exported
        }

        private fun newModule(moduleClass: Class<*>, webView: IWebView, container: Any?): Any? {
            return try {
                for (constructor in moduleClass.constructors) {
                    val types = constructor.parameterTypes
                    if (types.size == 1 && container != null && types[0].isInstance(container)) {
                        return constructor.newInstance(container)
                    }
                }
                for (constructor in moduleClass.constructors) {
                    val types = constructor.parameterTypes
                    if (types.size == 1 && types[0].isInstance(webView)) {
                        return constructor.newInstance(webView)
                    }
                }
                moduleClass.getConstructor().newInstance()
            } catch (e: Exception) {
                Logger2.log(TAG, "build ${moduleClass.name} failed: $e")
                null
            }
        }
    }
}

/**
 * A module's annotated methods as a page calls them, in the style of the app's bridge: the page
 * calls invoke(method name, params JSON, callback function name); the method exported under that
 * name runs on the main thread with the params and a callback whose results call the page's
 * function ("javascript:callback(results);"), when the engine's url check allows the page.
 */
class ExportedModule internal constructor(private val module: Any, exports: List<Method>, private val webView: IWebView) {

    private val methods = exports.associateBy { it.getAnnotation(twohundredfortyninecrpucog::class.java).twohundredfortyninekuukbowz }

    @JavascriptInterface
    @JvmOverloads
    fun invoke(method: String?, params: String?, callback: String? = null) {
        val target = methods[method] ?: return Logger2.log("FusionEngine", "${module.javaClass.simpleName} has no $method")
        val answer = object : twohundredfortyninelnmksj {
            override fun onCallBack(vararg objects: Any?) {
                if (callback == null) return
                webView.bridgeInvoker.executeJavascript("javascript:$callback(${objects.joinToString(",") { it?.toString() ?: "null" }});")
            }
        }
        Handler(Looper.getMainLooper()).post {
            // Only a page the engine's url check allows reaches the module.
            if (!FusionEngine.getInstance().getUrlChecker().isAllowed(webView.view.context, webView.url)) {
                return@post Logger2.log("FusionEngine", "$method refused for ${webView.url}")
            }
            try {
                target.invoke(module, JSONObject(if (params.isNullOrEmpty()) "{}" else params), answer)
            } catch (e: Exception) {
                Logger2.log("FusionEngine", "$method of ${module.javaClass.simpleName} failed: $e")
            }
        }
    }
}
