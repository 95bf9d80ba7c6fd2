/*
 * Checks the web page screen and its hybrid bridge under Robolectric. The tests cover routing to
 * WebActivity, the pay module returning a chosen coupon, and the allow-check that refuses bridge
 * calls from pages off the allowed hosts. They also cover offline web packages served in place of
 * network resources, and URL and parameter rewriting driven by remote toggles. Pages are opened as
 * real activities and inspected through ShadowWebView, whose registered JavaScript interfaces let
 * the test call the bridge as the page would and whose evaluated scripts show the answers. Tests
 * that need a backend start their own MockWebServer and shut it down in a finally block.
 */
package com.didi.sdk.foundation.hybrid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.didi.onehybrid.ExportedModule;
import com.didi.sdk.business.api.WebRouter;
import com.didi.sdk.foundation.hybrid.view.JsCallHandler;
import com.didi.sdk.foundation.hybrid.view.WebActivity;
import com.didi.sdk.foundation.net.NetHost;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.pkg.download.LoadOfflinePkgListener;
import com.didichuxing.pkg.download.OfflinePkgMgr;
import com.didichuxing.pkg.download.pojo.ManifestBean;
import com.kf.universal.base.hybrid.PayHybridModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** The web page screen, its JS bridge with the allow-check, and the H5 param policy from the toggles. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    // A 1x1 PNG.
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sleeps 20 ms and idles the main looper each round for up to 5 s. It returns quietly on
     * timeout, leaving the assertion that follows to report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Builds WebActivity from its own intent factory and returns the web view's shadow, where
     * loaded URLs, interfaces and evaluated scripts are read.
     */
    private ShadowWebView open(String url) {
        WebActivity a = Robolectric.buildActivity(WebActivity.class, WebActivity.intent(app, url)).setup().get();
        return shadowOf(a.getWebView());
    }

    /**
     * Calls the bridge handler directly as the page would, with the picture as base64 in the image
     * field and onSaved as the callback name.
     */
    private static void saveImage(ShadowWebView sw) {
        JsCallHandler h = (JsCallHandler) sw.getJavascriptInterface(JsCallHandler.JS_BRIDGE_NAME);
        h.saveImage("{\"image\":\"" + PNG + "\"}", "onSaved");
    }

    @Test
    public void routerOpensThePageScreen() {
        WebRouter.getInstance().openUrl(app, "https://h5.driver.example/p");
        // openUrl was given the application context, so the start is queued on the application's
        // shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://h5.driver.example/p", started.getStringExtra(WebActivity.EXTRA_URL));
    }

    @Test
    public void pageCallsPayModulesSelectedCoupon() {
        WebRouter.getInstance().openUrl(app, "https://h5.driver.example/coupons");
        // The router's own intent is replayed, so the page receives its URL the same way as in the
        // first test.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ExportedModule pay = (ExportedModule) shadowOf(page.getWebView()).getJavascriptInterface(PayHybridModule.HYBRID_MODULE_NAME);
        pay.invoke("selectedCoupon", "{\"coupon_id\":\"c7\"}", "onSelected"); // as the page calls it
        shadowOf(Looper.getMainLooper()).idle();
        // A selected coupon finishes the page with RESULT_OK and the coupon id under
        // para_coupons_select.
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("c7", shadowOf(page).getResultIntent().getStringExtra("para_coupons_select"));
    }

    @Test
    public void payModuleIsRefusedToAPageOffTheAllowList() {
        // The same call from a host off the allow list.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, WebActivity.intent(app, "https://evil.test/coupons")).setup().get();
        ExportedModule pay = (ExportedModule) shadowOf(page.getWebView()).getJavascriptInterface(PayHybridModule.HYBRID_MODULE_NAME);
        pay.invoke("selectedCoupon", "{\"coupon_id\":\"c7\"}", "onSelected");
        shadowOf(Looper.getMainLooper()).idle();
        // The refused call leaves the page open.
        assertFalse(page.isFinishing());
    }

    @Test
    public void bridgeCallFromAllowedPageAnswersCallbackAndOtherPageIsRefused() throws Exception {
        // The check can be switched off, and with it off the refusal below would prove nothing.
        assertFalse("the allow-check must be on under the test", HybridSpiDepsApi.skipUrlCheck());

        // The saved picture lands in this stream: closing Robolectric's own media file needs
        // --add-opens java.base/java.io on Java 17, which the build does not pass.
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Whatever the save writes to this media URI lands in saved.
        shadowOf(app.getContentResolver()).registerOutputStream(
                Uri.parse("content://media/external/images/media/1"), saved);
        ShadowWebView allowed = open("https://h5.driver.example/page");
        assertEquals("https://h5.driver.example/page", allowed.getLastLoadedUrl());
        saveImage(allowed);
        // The answer is evaluated on the web view asynchronously, hence the wait. It must call
        // onSaved with errno 0, and the stored bytes must equal the decoded picture.
        await(() -> allowed.getLastEvaluatedJavascript() != null);
        String js = allowed.getLastEvaluatedJavascript();
        assertNotNull(js);
        assertTrue(js, js.startsWith("javascript:onSaved({\"errno\":0"));
        assertArrayEquals(Base64.decode(PNG, Base64.DEFAULT), saved.toByteArray());

        ShadowWebView evil = open("https://evil.test/page");
        saveImage(evil);
        // A refusal produces no event to wait for, so the test allows two rounds of 300 ms plus
        // idling before checking that no script was evaluated.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(evil.getLastEvaluatedJavascript());
    }

    @Test
    public void downloadedWebPackageServesThePagesResource() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // The single entry's path mirrors the host and path of the resource requested later, and
        // the script text is what the intercepted response must return.
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("h5.driver.example/page/app.js"));
            out.write("var offline = 1;".getBytes("UTF-8"));
        }
        // The update lists one h5 package named page at version 1, with a download path of
        // /page.zip, which the dispatcher serves.
        String update = "{\"data\":{\"pkgs\":[{\"name\":\"page\",\"version\":\"1\",\"type\":\"h5\","
                + "\"url\":\"https://offline-pkg.example/page.zip\",\"manifest\":{\"resource\":\"page\"}}]}}";
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                if ("/page.zip".equals(r.getPath())) return new MockResponse().setBody(new Buffer().write(zip.toByteArray()));
                if (r.getPath().startsWith("/pkgs/getUpdates")) return new MockResponse().setBody(update);
                // Any other path gets a 404.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // The host is pointed at this server only for the download step and is cleared in finally.
        System.setProperty(NetHost.PROPERTY, server.url("/").toString());
        try {
            BlockingQueue<Object> got = new LinkedBlockingQueue<>();
            OfflinePkgMgr.getInstance().getPkgManifestAsyn("page", "h5", new LoadOfflinePkgListener() {
                @Override
                public void success(ManifestBean manifest, Map<String, String> map) {
                    got.add(manifest);
                }

                @Override
                public void fail(int code, String msg) {
                    got.add(msg);
                }
            });
            // Waits up to 10 s. A fail queues its message instead, and a timeout yields null, so
            // either way instanceof fails the test.
            assertTrue(got.poll(10, TimeUnit.SECONDS) instanceof ManifestBean);
        } finally {
            System.clearProperty(NetHost.PROPERTY);
            server.shutdown();
        }

        ShadowWebView page = open("https://h5.driver.example/page");
        // Calls the client's interception directly with a hand-built GET for the packaged script,
        // with a version query added. The package must still match, and the response must be
        // marked with fusion_source offline.
        WebResourceResponse res = page.getWebViewClient().shouldInterceptRequest(null, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://h5.driver.example/page/app.js?v=2"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        });
        assertEquals("offline", res.getResponseHeaders().get("fusion_source"));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // The body must equal the packaged script text.
        res.getData().transferTo(body);
        assertEquals("var offline = 1;", body.toString("UTF-8"));
    }

    @Test
    public void h5ParamPolicyFollowsToggles() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        try {
            // The toggle client is pointed at this server, reset and initialised again, so no
            // toggle state from an earlier test carries over.
            Apollo.setBaseUrl(server.url("/").toString());
            Apollo.reset();
            Apollo.init(app);
            WebUtils web = WebUtils.getInstance();
            String url = "https://h5.driver.example/page?token=a&x=1";
            HashMap<String, Object> params = new HashMap<>();
            params.put("phone", "138");
            params.put("n", 5);
            // Toggles off: nothing changes.
            assertEquals(url, web.filterUrl(url));
            // A copy is passed, so params keeps its original values for the second check.
            assertEquals("138", web.processParams(new HashMap<>(params)).get("phone"));

            // The configs are escaped twice because each is a JSON string embedded in the toggle
            // JSON. The page config is keyed by host and path, removes token and adds lat and lng.
            // The bridge config removes phone and adds lat.
            String pageConfig = "{\\\"h5.driver.example/page\\\":{\\\"removeConfig\\\":[\\\"token\\\"],\\\"addConfig\\\":[\\\"lat\\\",\\\"lng\\\"]}}";
            String bridgeConfig = "{\\\"removeConfig\\\":[\\\"phone\\\"],\\\"addConfig\\\":[\\\"lat\\\"]}";
            server.enqueue(new MockResponse().setBody("{\"code\":0,\"toggles\":["
                    + "{\"name\":\"hhdriver_h5_params_config\",\"allow\":1,\"experiment\":{\"params\":{\"config\":\"" + pageConfig + "\"}}},"
                    + "{\"name\":\"hhdriver_h5_bridge_params\",\"allow\":1,\"experiment\":{\"params\":{\"config\":\"" + bridgeConfig + "\"}}}]}"));
            // Only load fetches the queued toggles, and the wait ends once filterUrl starts
            // rewriting.
            Apollo.load();
            await(() -> !url.equals(web.filterUrl(url)));

            // token is removed, x is kept, and lat and lng are appended, both as 0.0 here.
            assertEquals("https://h5.driver.example/page?x=1&lat=0.0&lng=0.0", web.filterUrl(url));
            HashMap<String, Object> expected = new HashMap<>();
            expected.put("phone", "");
            expected.put("n", 5);
            expected.put("lat", "0.0");
            // phone is blanked to an empty string rather than removed, n is untouched, and lat is
            // added as the string 0.0.
            assertEquals(expected, web.processParams(params));
        } finally {
            server.shutdown();
        }
    }
}
