/*
 * Checks the network layer against a local MockWebServer: the request host is rewritten to the
 * server, values from the NetInitCallBack appear on the wire, and success, connection failure and
 * invalid-ticket answers reach the callback. setUp starts the server, sets NetHost.PROPERTY to its
 * address and initialises NetRequestManager with a callback whose fixed values the tests then look
 * for in the recorded request. Answers are queued with enqueue and served in order. Callback
 * collects results in blocking queues that the tests poll with timeouts.
 */
package com.didi.sdk.foundation.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.didi.sdk.business.config.api.BizServerConfigBiz;
import com.didi.sdk.foundation.net.core.NetInitCallBack;
import com.didi.sdk.foundation.net.core.config.NetIdcConfig;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * Requests of the network layer go to a MockWebServer on 127.0.0.1: the host setting
 * (system property driver.net.host, NetHost) replaces the .example host of each URL.
 */
@RunWith(RobolectricTestRunner.class)
public class NetRequestTest {

    /**
     * The errno that isTicketInvalid reports as invalid; the third test's response body uses the
     * same number.
     */
    private static final int INVALID_TICKET = 101;

    private MockWebServer server;
    private Application app;
    /**
     * Collects every message passed to setTipsMsg; it is a blocking queue so the test can poll it
     * with a timeout.
     */
    private final BlockingQueue<String> tips = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // getPort gives the port the OS assigned when the server started on port 0.
        System.setProperty(NetHost.PROPERTY, "http://127.0.0.1:" + server.getPort());
        app = RuntimeEnvironment.getApplication();
        NetRequestManager.getInstance().init(new NetInitCallBack() {
            @Override
            public Context getAppContext() {
                return app;
            }

            @Override
            public Map<String, Object> getUrlHeaders(String url) {
                // The test expects each value returned here on the request: X-Test as a header and
                // appversion as a query parameter.
                return Collections.singletonMap("X-Test", "h1");
            }

            @Override
            public Map<String, Object> getCommonParams(NetParam param, String url) {
                return Collections.singletonMap("appversion", "9.9.9");
            }

            @Override
            public NetIdcConfig getIdcConfig() {
                // The city id and trace id returned here are expected back as the Cityid and
                // didi-header-omgid request headers.
                return new NetIdcConfig() {
                    @Override
                    public boolean enableIDC() {
                        return true;
                    }

                    @Override
                    public String getLocCityId() {
                        return "1";
                    }

                    @Override
                    public String getOmegaTraceId() {
                        return "omg-1";
                    }
                };
            }

            @Override
            public boolean isTicketInvalid(int errno) {
                return errno == INVALID_TICKET;
            }

            @Override
            public void setTipsMsg(String tipsMsg) {
                tips.add(tipsMsg);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(NetHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void configRequestReachesServerAndItsAnswerTheCallback() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{}}"));
        Callback<String> callback = new Callback<String>() { };

        // Only the path survives the host rewrite, so the request arrives at this server as
        // /driver/config.
        BizServerConfigBiz.Companion.doGetConfig("https://config.example/", "driver/config", callback);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        HttpUrl url = request.getRequestUrl();
        assertEquals("/driver/config", url.encodedPath());
        // The callback supplies neither version nor ostype, so these come from the config request
        // itself.
        assertEquals("0.1", url.queryParameter("version"));
        assertEquals("2", url.queryParameter("ostype"));
        assertEquals("9.9.9", url.queryParameter("appversion"));
        assertEquals("h1", request.getHeader("X-Test"));
        assertEquals("1", request.getHeader("Cityid"));
        assertEquals("omg-1", request.getHeader("didi-header-omgid"));
        assertEquals("{\"errno\":0,\"data\":{}}", callback.responses.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void networkErrorReachesOnReceiveError() throws Exception {
        // Three queued disconnects cover the possible retry with one to spare, so every attempt
        // fails instead of reaching an empty queue.
        for (int i = 0; i < 3; i++) { // okhttp may retry once on a new connection
            server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        }
        Callback<String> callback = new Callback<String>() { };

        BizServerConfigBiz.Companion.doGetConfig("https://config.example/", "driver/config", callback);

        BaseNetResponse error = callback.errors.poll(5, TimeUnit.SECONDS);
        assertNotNull(error);
        // errmsg is the local network-error string resource, since the server never sent a body.
        assertEquals(app.getString(R.string.driver_sdk_local_err_network), error.errmsg);
    }

    @Test
    public void invalidTicketGivesTicketExpiredTips() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":101,\"errmsg\":\"invalid ticket\"}"));
        Callback<BaseNetResponse> callback = new Callback<BaseNetResponse>() { };
        NetParam param = new NetParam.Builder()
                .setBaseUrl("https://api.driver-platform.example/biz-api/v1/driver/")
                .setPath("dGetIndexActs/index")
                .setThreadType(ThreadType.WORKER)
                .build();

        NetRequestManager.getInstance().sendRequest(param, callback);

        BaseNetResponse response = callback.responses.poll(5, TimeUnit.SECONDS);
        assertNotNull(response);
        assertEquals(INVALID_TICKET, response.errno);
        String tip = null;
        // Up to 250 rounds of at least 20 ms each, about 5 s, idling the main looper each time in
        // case the tip is posted there.
        for (int i = 0; i < 250 && tip == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            tip = tips.poll(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(app.getString(R.string.driver_sdk_ticket_expired), tip);
    }

    /** Subclassed anonymously so that the network layer sees T. */
    private abstract static class Callback<T> implements NetRequestCallback<T> {
        /**
         * Both queues are unbounded, so add never blocks the thread that delivers the callback.
         */
        final BlockingQueue<T> responses = new LinkedBlockingQueue<>();
        final BlockingQueue<BaseNetResponse> errors = new LinkedBlockingQueue<>();

        @Override
        public void onReceiveResponse(String id, T value) {
            responses.add(value);
        }

        @Override
        public void onReceiveError(String id, BaseNetResponse error) {
            errors.add(error);
        }
    }
}
