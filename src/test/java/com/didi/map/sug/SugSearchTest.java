/*
 * Robolectric tests that aim the network layer at a local MockWebServer by setting the NetHost
 * property to its URL. They then call the sug text search, the driver city-list service and the
 * traffic-light package download. The server answers each path from the answers map, so a test
 * registers its bodies before acting. take() reads the recorded requests to check the query the
 * code built, and the Result callback is polled, idling the main looper, until the parsed answer
 * arrives. The traffic-light test checks that a good zip is unpacked under the app's files
 * directory and that a 404 or a non-zip body leaves nothing cached.
 */
package com.didi.map.sug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.didi.hawaii.log.BackgroundRunner;
import com.didi.hawiinav.light.twohundredfortyninejqmaw.TrafficLightResInfo;
import com.didi.hawiinav.light.twohundredfortyninejqmaw.TrafficLightResManager;
import com.didi.map.sug.business.data.CityListResponse;
import com.didi.map.sug.business.data.QueryAddress;
import com.didi.map.sug.business.data.SugDriverInfo;
import com.didi.map.sug.business.rpc.CityListServiceImpl;
import com.didi.map.sug.business.rpc.SugRpcService;
import com.didi.map.sug.net.RpcCallback;
import com.didi.map.sug.net.RpcClient;
import com.didi.sdk.foundation.net.NetHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** Sug search, city list and traffic-light package download against a MockWebServer on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class SugSearchTest {

    /**
     * A new server per test, started in setUp and shut down in tearDown.
     */
    private MockWebServer server;
    private Application app;
    /** Answers by path; other paths (the app's start) get 404. */
    private final Map<String, MockResponse> answers = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                // Matched on the encoded path only, so the query string never affects which answer
                // is chosen.
                MockResponse m = answers.get(r.getRequestUrl().encodedPath());
                return m != null ? m : new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Set before the application is fetched, so requests made by the app's start also come to
        // this server and get 404.
        System.setProperty(NetHost.PROPERTY, server.url("/").toString());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so a later test does not inherit a host whose server is already shut down.
        System.clearProperty(NetHost.PROPERTY);
        server.shutdown();
    }

    /** The next request to path; requests to other paths are skipped. */
    private HttpUrl take(String path) throws InterruptedException {
        // Each wait lasts up to 5 s and a null after the timeout ends the loop; requests to other
        // paths are taken off the server and dropped, so a later take cannot see them.
        for (RecordedRequest r; (r = server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            if (path.equals(r.getRequestUrl().encodedPath())) return r.getRequestUrl();
        }
        throw new AssertionError("no request to " + path);
    }

    @Test
    public void textSearchSendsParamsAndParsedPoisReachCallback() throws Exception {
        // One POI in the result; poi_id, city_name and lng checked below come from this body.
        answers.put("/mapapi/textsearch", new MockResponse().setBody("{\"errno\":0,\"errmsg\":\"ok\",\"result\":[{\"poi_id\":\"p1\","
                + "\"displayname\":\"国贸\",\"address\":\"建国门外大街\",\"lat\":39.9,\"lng\":116.3,\"city_id\":1,\"city_name\":\"北京\"}]}"));
        HashMap<String, Object> params = new HashMap<>();
        params.put("query", "国贸");
        params.put("city_id", 1);
        // A null value: the assertion below requires the client to leave the key out of the query
        // entirely, not send it empty.
        params.put("token", null);
        Result<QueryAddress> cb = new Result<>();

        // The call is asynchronous: the request is read from the server first, and the parsed
        // answer is awaited afterwards.
        new RpcClient(app).getService(SugRpcService.class, SugUrlConfig.getInstance().getPoiHost()).textSearch(params, cb);

        HttpUrl url = take("/mapapi/textsearch");
        assertEquals("国贸", url.queryParameter("query"));
        // The Integer value reaches the query as its decimal text.
        assertEquals("1", url.queryParameter("city_id"));
        assertFalse(url.queryParameterNames().contains("token"));
        QueryAddress answer = cb.await();
        assertEquals(0, answer.errno);
        assertEquals(1, answer.result.size());
        assertEquals("p1", answer.result.get(0).poi_id);
        assertEquals("北京", answer.result.get(0).city_name);
        assertEquals(116.3, answer.result.get(0).lng, 1e-9);
    }

    @Test
    public void cityListSendsDriverParamsAndParsedCitiesReachCallback() throws Exception {
        // lat and lng are 0 in this body; only the city id and name are checked.
        answers.put("/biz-api/v1/driver/dGetCityList/index", new MockResponse().setBody("{\"errno\":0,\"errmsg\":\"ok\",\"cities\":[{\"cityid\":1,\"name\":\"北京\",\"lat\":0,\"lng\":0}]}"));
        SugDriverInfo driver = new SugDriverInfo();
        driver.token = "tk";
        Result<CityListResponse> cb = new Result<>();

        // The test supplies only the driver's token; os_type, map_type, lang and app_version must
        // be added by the service itself.
        new CityListServiceImpl(app).getCityList(1, driver, cb);

        HttpUrl url = take("/biz-api/v1/driver/dGetCityList/index");
        assertEquals("tk", url.queryParameter("token"));
        assertEquals("android", url.queryParameter("os_type"));
        assertEquals("soso", url.queryParameter("map_type"));
        assertEquals("zh-CN", url.queryParameter("lang"));
        // Its value depends on the build, so only its presence is checked.
        assertTrue(url.queryParameterNames().contains("app_version"));
        CityListResponse answer = cb.await();
        assertEquals(1, answer.cities.size());
        assertEquals(1, answer.cities.get(0).cityid);
        assertEquals("北京", answer.cities.get(0).name);
    }

    @Test
    public void trafficLightPackageDownloadsAndUnpacks_badAnswersCacheNothing() throws Exception {
        long id = System.nanoTime(); // the manager is a singleton with persistent prefs
        TrafficLightResInfo info = new TrafficLightResInfo();
        info.id = id;
        TrafficLightResManager manager = TrafficLightResManager.getInstance();
        manager.init(app, info);
        // The zip holds one entry, lights/red.png with the text RED, which must appear at that
        // relative path under the resource directory once unpacked.
        answers.put("/tl.zip", new MockResponse().setBody(new Buffer().write(zip("lights/red.png", "RED"))));

        // Asynchronous: the request is taken from the server first, then isCached is polled for up
        // to 2 s.
        manager.downloadAsync(id, server.url("/tl.zip").toString());

        take("/tl.zip");
        assertTrue(pollCached(manager, id));
        File res = new File(app.getFilesDir(), "hwcf/trafficlight_res/lights/red.png");
        assertEquals("RED", new String(Files.readAllBytes(res.toPath()), "UTF-8"));
        // getResPath ends with a separator, so entry names can be appended to it directly.
        assertEquals(new File(app.getFilesDir(), "hwcf/trafficlight_res").getAbsolutePath() + "/", manager.getResPath());

        answers.put("/junk.zip", new MockResponse().setBody("not a zip")); // "/missing.zip": 404
        // Ids other than the first download's, so isCached below reflects only these two failed
        // attempts.
        manager.downloadAsync(id + 1, server.url("/missing.zip").toString());
        manager.downloadAsync(id + 2, server.url("/junk.zip").toString());
        CountDownLatch done = new CountDownLatch(1);
        BackgroundRunner.execute(done::countDown); // the runner is one thread: both downloads are over
        assertTrue(done.await(10, TimeUnit.SECONDS));
        take("/missing.zip"); // each its own URL, in order
        take("/junk.zip");
        // Neither the 404 nor the body that is not a zip may leave a cached entry.
        assertFalse(manager.isCached(id + 1));
        assertFalse(manager.isCached(id + 2));
    }

    /**
     * Checks every 20 ms for up to 2 s and returns one last check, so a cache entry that appears
     * right at the deadline still counts.
     */
    private static boolean pollCached(TrafficLightResManager manager, long id) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 2000;
        while (!manager.isCached(id) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        return manager.isCached(id);
    }

    /**
     * Builds a one-entry zip in memory; closing the stream in try-with-resources writes the zip's
     * central directory, so the bytes are complete only after the block.
     */
    private static byte[] zip(String name, String content) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(name));
            out.write(content.getBytes("UTF-8"));
            out.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** The callback the program hands to the RPC calls; answers arrive on the main thread. */
    private static class Result<T> implements RpcCallback<T> {
        /**
         * Set by the callbacks; await stops polling as soon as either one is set.
         */
        T value;
        IOException error;

        @Override
        public void onSuccess(T v) {
            // Checks the rule that successful answers are delivered on the main thread.
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            value = v;
        }

        @Override
        public void onFailure(IOException e) {
            error = e;
        }

        /**
         * Idles the main looper every 10 ms for up to 5 s so posted callbacks run; fails if an
         * error arrived or if nothing arrived at all.
         */
        T await() throws InterruptedException {
            long deadline = System.currentTimeMillis() + 5000;
            while (value == null && error == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertNull(error);
            assertNotNull(value);
            return value;
        }
    }
}
