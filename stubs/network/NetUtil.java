/*
 * Stand-in for the driving-recorder SDK's network settings (network.NetUtil, renamed maker internal, not
 * available here): app key / secret (set by the host, empty by default), debug and new-sign switches,
 * common parameters and URL encoding.
 */
package network;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;

import android.net.Uri;
import android.os.Build;

public final class NetUtil {
    public static String appKey = "";
    public static String secret = "";
    public static boolean debugMode = false;
    public static boolean newSignEnabled = true;

    private NetUtil() {
    }

    /** Device and app parameters every request carries. */
    public static void addCommonParams(HttpRequest.Builder builder) {
        putParam(builder, "os_type", "android");
        putParam(builder, "os_version", Build.VERSION.RELEASE);
        putParam(builder, "model", Build.MODEL);
        putParam(builder, "src", appKey);
    }

    public static void putParam(HttpRequest.Builder builder, String key, Object value) {
        if (builder != null && key != null && value != null) {
            builder.removeParam(key);
            builder.addParam(key, value);
        }
    }

    /** The url with illegal characters percent-encoded (reserved URL characters kept). */
    public static String encodeUrl(String url) {
        return url == null ? null : Uri.encode(url, ":/?&=#%@+,;!$'()*[]~");
    }
}
