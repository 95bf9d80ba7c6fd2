/*
 * Static helpers for the feedback UI: rounding numbers and byte counts into short display strings,
 * showing a short toast through the application SwarmUtil supplies, and deciding whether a
 * WebView's current url belongs to an allowed host. isValidWebView reads the view's url, logs it
 * and hands it to isWhitelisted. isWhitelisted rebuilds the shared whitelist list through
 * initWhitelist on each call and compares the url's host against its entries.
 */
package com.didichuxing.afanty.feedback.util;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.didichuxing.omega.sdk.feedback.util.SwarmUtil;

import java.math.BigDecimal;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class CommonUtil {

    private static List<String> whitelist;

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String formatDecimal(double decimal) {
        // Going through the String form keeps the double's short decimal text, so 1.005 is rounded
        // as 1.005 rather than as its slightly smaller binary value. Scale 2 with mode 4
        // (ROUND_HALF_UP) then turns it into 1.01.
        BigDecimal b = new BigDecimal(decimal + "");
        b = b.setScale(2, 4);
        return b.toPlainString();
    }

    /**
     * Picks the largest unit that keeps the value at least 1: 500 gives 500B, 1536 gives 1536/1024
     * = 1.5 and so 1.50KB, and 3221225472 gives 3.00GB. Zero and negative sizes fall into the byte
     * case, which prints the raw count without decimals.
     */
    public static String formatSize(long byteSize) {
        long result = byteSize;
        double rawResult = result * 1.0 / (1024);
        if (rawResult < 1) {
            return byteSize + "B";
        }

        rawResult = result * 1.0 / (1024 * 1024);
        if (rawResult < 1) {
            return formatDecimal(result * 1.0 / 1024) + "KB";
        }

        rawResult = result * 1.0 / (1024 * 1024 * 1024);
        if (rawResult < 1) {
            return formatDecimal(result * 1.0 / (1024 * 1024)) + "MB";
        }

        rawResult = result * 1.0 / (1024 * 1024 * 1024) * 1.0;

        return formatDecimal(rawResult) + "GB";
    }


    public static void showToast(String toast) {
        Toast.makeText(SwarmUtil.getApplication(), toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * Checks the url the WebView currently shows; a null view is rejected.
     */
    public static boolean isValidWebView(WebView webView) {
        if (webView != null) {
            // getUrl may be null before a page loads; new URI(null) then throws, isWhitelisted
            // catches it and the view is rejected.
            String streamingUrl = webView.getUrl();
            LogUtil.logInfo("validateUrl:" + streamingUrl);
            boolean isUrlWhitelisted = CommonUtil.isWhitelisted(streamingUrl);
            if (isUrlWhitelisted) {
                LogUtil.logInfo("validateUrl:true");
                return true;
            }
        }
        LogUtil.logInfo("validateUrl:false");
        return false;
    }

    private static List<String> initWhitelist() {
        whitelist = new ArrayList<>();
        whitelist.add("carforum.example");
        whitelist.add("cmbchina.com");
        whitelist.add("main.bikes.example");
        whitelist.add("short.example");
        whitelist.add("meals.example");
        whitelist.add("mobility.example");
        whitelist.add("carpool.example");
        whitelist.add("travel.example");
        whitelist.add("global.example");
        whitelist.add("developer.example");
        whitelist.add("checkout.example");
        whitelist.add("autos.example");
        whitelist.add("commerce.example");
        whitelist.add("cdn.example");
        whitelist.add("hail.example");
        whitelist.add("assets.rides.example");
        whitelist.add("toll.example");
        whitelist.add("graph.qq.com");
        whitelist.add("portal.company.example");
        whitelist.add("cab.example");
        whitelist.add("partner.bikes.example");
        whitelist.add("partner.bikes.example");
        whitelist.add("test.bikes.example");
        whitelist.add("render-pre.alipay.com");
        whitelist.add("render.alipay.com");
        whitelist.add("lab.example");
        whitelist.add("links.mobility.example");
        whitelist.add("trial.company.example");
        whitelist.add("rides.example");
        whitelist.add("payments.example");
        whitelist.add("carservice.example");
        whitelist.add("company.example");
        whitelist.add("notes.example");
        whitelist.add("shuttle.example");
        whitelist.add("insurance.example");
        whitelist.add("zmxy.com.cn");
        return whitelist;
    }

    public static boolean isWhitelisted(String url) {
        for (String str : initWhitelist()) {
            try {
                URI uri = new URI(url);
                String schema = uri.getScheme();
                if (schema == null) {
                    url = "http://" + url;
                    uri = new URI(url);
                }
                String host = uri.getHost();
                // An empty host fails every entry alike, so the loop ends at once.
                if (TextUtils.isEmpty(host)) {
                    return false;
                }
                String suffix = str.toLowerCase();
                host = host.toLowerCase();
                // Case-insensitive match of the whole host or a dot-separated subdomain:
                // m.cmbchina.com and CMBCHINA.COM match cmbchina.com, but xcmbchina.com does not.
                if ((host.endsWith("." + suffix))
                        || (host.equals(suffix))) {
                    return true;
                }
                continue;
            } catch (Exception e) {

            }
            // an unparsable url fails the same way for every entry
            break;
        }
        return false;
    }
}
