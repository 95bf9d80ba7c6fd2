// Stands in for the maker's RPC library (com.didichuxing.foundation.rpc.RpcServiceFactory): makes an
// annotated RpcService interface into HTTP calls through okhttp. @Path is appended to the base URL,
// @QueryParameter goes to the query string, @BodyParameter to the body (written by the
// @Serialization class; a form by default), the answer is read by the @Deserialization class (by
// the callback's type by default) and reaches the callback on its @TargetThread. The host of every
// URL follows the project's host setting (com.didi.sdk.foundation.net.NetHost).
// The same roles under the names the sug services use (rpc.annotation.twohundredfortynine*, the
// GET/POST marks in net.rpc.http.twohundredfortyninekuukbowz) are read alike: a path on the service
// is the prefix of each call's path, a parameter goes to the query of a GET and the body of a POST,
// and the interceptors named on the service or call are added to its client.
package com.didichuxing.foundation.rpc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.foundation.net.NetHost;
import com.didichuxing.foundation.codec.Deserializer;
import com.didichuxing.foundation.codec.Serializer;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.io.MapController;
import com.didichuxing.foundation.io.PermissionChecker;
import com.didichuxing.foundation.net.rpc.http.FormSerializer;
import com.didichuxing.foundation.net.rpc.http.annotation.Post;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Timeout;
import com.didichuxing.foundation.rpc.annotation.twohundredfortyninecrpucog;
import com.didichuxing.foundation.rpc.annotation.twohundredfortynineepeidec;
import com.didichuxing.foundation.rpc.annotation.twohundredfortynineifsyiz;
import com.didichuxing.foundation.rpc.annotation.twohundredfortyninejqmaw;
import com.didichuxing.foundation.rpc.annotation.twohundredfortynineqjnahadl;
import com.didichuxing.foundation.rpc.annotation.twohundredfortyninewjiebzk;
import com.didichuxing.foundation.util.TypeResolver;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RpcServiceFactory {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(new NetHost()).build();

    private final Context context;

    public RpcServiceFactory(Context context) {
        this.context = context;
    }

    public <T> T create(Class<T> service, String baseUrl) {
        return newRpcService(service, baseUrl);
    }

    @SuppressWarnings("unchecked")
    public <T> T newRpcService(final Class<T> service, final String baseUrl) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return service.getName() + "@" + baseUrl;
                }
            }
            return call(service, baseUrl, method, args == null ? new Object[0] : args);
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object call(Class<?> service, String baseUrl, Method method, Object[] args) throws Exception {
        String url = join(join(baseUrl, path(service)), path(method));
        Map<String, Object> query = new LinkedHashMap<>();
        Map<String, Object> body = new LinkedHashMap<>();
        RpcService.Callback<Object> callback = null;
        Type resultType = Object.class;
        ThreadType thread = ThreadType.WORKER;
        boolean hasBody = method.isAnnotationPresent(Post.class)
                || method.isAnnotationPresent(com.didichuxing.foundation.net.rpc.http.twohundredfortyninekuukbowz.twohundredfortynineifsyiz.class);
        Map<String, Object> params = new LinkedHashMap<>();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            for (Annotation a : annotations[i]) {
                if (a instanceof QueryParameter) {
                    put(query, ((QueryParameter) a).value(), args[i]);
                } else if (a instanceof BodyParameter) {
                    put(body, ((BodyParameter) a).value(), args[i]);
                    hasBody = true;
                } else if (a instanceof TargetThread) {
                    thread = ((TargetThread) a).value();
                } else if (a instanceof twohundredfortyninewjiebzk) {
                    put(params, ((twohundredfortyninewjiebzk) a).twohundredfortyninekuukbowz(), args[i]);
                } else if (a instanceof twohundredfortynineepeidec) {
                    thread = ((twohundredfortynineepeidec) a).twohundredfortyninekuukbowz();
                }
            }
            if (args[i] instanceof RpcService.Callback) {
                callback = (RpcService.Callback<Object>) args[i];
                Type declared = method.getGenericParameterTypes()[i];
                resultType = declared instanceof ParameterizedType
                        ? ((ParameterizedType) declared).getActualTypeArguments()[0] : TypeResolver.getGenericType(callback);
            }
        }

        (hasBody ? body : query).putAll(params);
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> e : query.entrySet()) {
            if (e.getValue() != null) { // like the form body, a null value is left out
                httpUrl.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        RequestBody requestBody = null;
        if (hasBody) {
            Serialization serialization = method.getAnnotation(Serialization.class);
            twohundredfortyninecrpucog serialization2 = method.getAnnotation(twohundredfortyninecrpucog.class);
            Serializer serializer = serialization != null ? serialization.value().newInstance()
                    : serialization2 != null ? serialization2.twohundredfortyninekuukbowz().newInstance() : new FormSerializer();
            try (InputStream in = serializer.serialize(body)) {
                requestBody = RequestBody.create(MediaType.parse(serializer.getContentType()), new MapController().deserialize(in));
            }
        }
        Request request = new Request.Builder().url(httpUrl.build()).method(hasBody ? "POST" : "GET", requestBody).build();
        Deserializer<?> deserializer = deserializer(method, resultType);
        Call call = client(service, method).newCall(request);
        final RpcService.Callback<Object> cb = callback;
        final ThreadType target = thread;
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(target, () -> {
                    if (cb != null) {
                        cb.onFailure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call c, Response response) {
                Object value;
                try (ResponseBody responseBody = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + request.url());
                    }
                    value = responseBody == null ? null : deserializer.deserialize(responseBody.byteStream());
                } catch (IOException | RuntimeException e) {
                    onFailure(c, e instanceof IOException ? (IOException) e : new IOException(e));
                    return;
                }
                deliver(target, () -> {
                    if (cb != null) {
                        cb.onSuccess(value);
                    }
                });
            }
        });
        return call;
    }

    private static Deserializer<?> deserializer(Method method, Type resultType) throws Exception {
        Deserialization deserialization = method.getAnnotation(Deserialization.class);
        twohundredfortyninejqmaw deserialization2 = method.getAnnotation(twohundredfortyninejqmaw.class);
        Class<? extends Deserializer> type = deserialization != null ? deserialization.value()
                : deserialization2 != null ? deserialization2.twohundredfortyninekuukbowz() : null;
        if (type != null) {
            try {
                return type.getConstructor(Type.class).newInstance(resultType);
            } catch (NoSuchMethodException e) {
                return type.newInstance();
            }
        }
        Class<?> raw = TypeResolver.getRawType(resultType);
        if (raw == byte[].class) {
            return new MapController();
        }
        if (raw.isAssignableFrom(String.class)) {
            return new PermissionChecker();
        }
        return new GsonDeserializer<>(resultType);
    }

    private static OkHttpClient client(Class<?> service, Method method) throws Exception {
        Timeout timeout = method.getAnnotation(Timeout.class);
        if (timeout == null) {
            timeout = service.getAnnotation(Timeout.class);
        }
        List<Class<? extends Interceptor>> interceptors = new ArrayList<>();
        for (twohundredfortynineifsyiz a : new twohundredfortynineifsyiz[]{service.getAnnotation(twohundredfortynineifsyiz.class),
                method.getAnnotation(twohundredfortynineifsyiz.class)}) {
            if (a != null) {
                interceptors.addAll(java.util.Arrays.asList(a.twohundredfortyninekuukbowz()));
            }
        }
        if (timeout == null && interceptors.isEmpty()) {
            return CLIENT;
        }
        OkHttpClient.Builder builder = CLIENT.newBuilder();
        for (Class<? extends Interceptor> interceptor : interceptors) {
            builder.addInterceptor(interceptor.newInstance());
        }
        if (timeout == null) {
            return builder.build();
        }
        if (timeout.value() > 0) {
            builder.readTimeout(timeout.value(), TimeUnit.MILLISECONDS).writeTimeout(timeout.value(), TimeUnit.MILLISECONDS);
        }
        if (timeout.connectTimeout() > 0) {
            builder.connectTimeout(timeout.connectTimeout(), TimeUnit.MILLISECONDS);
        }
        return builder.build();
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> target, String name, Object value) {
        if (name.isEmpty() && value instanceof Map) {
            target.putAll((Map<String, Object>) value);
        } else if (!name.isEmpty() && value != null) {
            target.put(name, value);
        }
    }

    /** The path named on a service interface or a call ("" when none). */
    private static String path(java.lang.reflect.AnnotatedElement element) {
        Path path = element.getAnnotation(Path.class);
        if (path != null) {
            return path.value();
        }
        twohundredfortynineqjnahadl path2 = element.getAnnotation(twohundredfortynineqjnahadl.class);
        return path2 == null ? "" : path2.twohundredfortyninekuukbowz();
    }

    private static String join(String baseUrl, String path) {
        if (baseUrl.endsWith("/") && path.startsWith("/")) {
            return baseUrl + path.substring(1);
        }
        return baseUrl + path;
    }

    private static void deliver(ThreadType thread, Runnable r) {
        if (thread == ThreadType.MAIN) {
            new Handler(Looper.getMainLooper()).post(r);
        } else {
            r.run();
        }
    }
}
