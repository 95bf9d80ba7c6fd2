/*
 * Robolectric tests that run the bundle pipeline against a MockWebServer on loopback, with
 * NetHost.PROPERTY pointing the app's network host at it. archive() builds packages the way the
 * server sends them, serve() answers by path, and take() waits for a given path. download() and
 * getBundle() drive the download manager and bundle manager directly. Because the app's start also
 * sends requests and polls, the tests filter requests by path and body. They wait up to 10 s for
 * files written in the background.
 */
package com.didi.drn;

import static org.junit.Assert.*;

import android.app.Application;

import com.didi.drn.api.core.DRNContainer;
import com.didi.drn.bundle.manager.BundleSDKParamsImpl;
import com.didi.drn.core.*;
import com.didi.drn.download.pkg.BundleDownloadManager;
import com.didi.drn.download.pkg.BundleDownloadState;
import com.didi.drn.download.pkg.model.*;
import com.didi.drn.download.pkg.utils.AESUtil;
import com.didi.drn.exception.DRNExceptionsManagerModule;
import com.didi.drn.offline.DRNOfflineBundleProcessor;
import com.didi.sdk.foundation.net.NetHost;
import com.draberio.bundle.manager.DRNBundleManager;
import com.draberio.bundle.manager.core.BundlePollingManager;
import com.draberio.bundle.manager.model.DRNBundleResult;
import com.facebook.react.bridge.*;
import com.facebook.react.devsupport.DisabledDevSupportManager;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.*;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.nio.file.Files;
import java.security.*;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.*;
import java.util.zip.*;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.mockwebserver.*;
import okio.Buffer;

/** DRN bundles: download + MD5 + decrypt + unzip, the batch query's update, and the RN exception routing. */
@RunWith(RobolectricTestRunner.class)
public class DrnBundleTest {

    /**
     * JUnit creates a new instance for every test, so each test gets its own server and request
     * queue.
     */
    private final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick any free port on the loopback address.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // server.url("/") includes the chosen port, so the property can only be set after start().
        System.setProperty(NetHost.PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // Polling stops before shutdown, so no poll from this test reaches the closed server or
        // the next test's server.
        BundlePollingManager.stopPolling();
        server.shutdown();
        System.clearProperty(NetHost.PROPERTY);
    }

    /** The archive as the bundle server sends it: zip(meta.json, index.bundle) as IV + AES-CBC. */
    private static byte[] archive(String name, String version) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bos)) {
            zip.putNextEntry(new ZipEntry("meta.json"));
            zip.write(("{\"name\":\"" + name + "\",\"version\":\"" + version
                    + "\",\"files\":[{\"name\":\"index\",\"url\":\"index.bundle\"}]}").getBytes("UTF-8"));
            zip.putNextEntry(new ZipEntry("index.bundle"));
            zip.write("console.log('hi')".getBytes("UTF-8"));
        }
        // Each call gets a fresh random 16-byte IV, written in front of the ciphertext; the reader
        // must take the first 16 bytes as the IV.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        // The algorithm and key come from AESUtil, so the package decrypts with the same settings
        // the app's download code uses.
        Cipher cipher = Cipher.getInstance(AESUtil.ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, AESUtil.Companion.generateKey(""), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(bos.toByteArray());
        // The output length is 16 plus the ciphertext length.
        byte[] out = new byte[16 + body.length];
        System.arraycopy(iv, 0, out, 0, 16);
        System.arraycopy(body, 0, out, 16, body.length);
        return out;
    }

    /** Answers by path (the app's start sends its own requests here too); anything else gets 404. */
    private void serve(java.util.function.Function<RecordedRequest, byte[]> bodies) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                byte[] body = bodies.apply(r);
                // A null from bodies becomes a 404, so every other request fails instead of
                // getting a test answer.
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(new Buffer().write(body));
            }
        });
    }

    /** The next request to this path; requests to other paths are skipped. */
    private RecordedRequest take(String path) throws InterruptedException {
        // Each wait lasts up to 10 s, so while unrelated requests keep arriving the total can
        // exceed 10 s. Only a quiet 10-second gap ends in the AssertionError.
        for (RecordedRequest r; (r = server.takeRequest(10, TimeUnit.SECONDS)) != null; ) if (path.equals(r.getPath())) return r;
        throw new AssertionError("no request to " + path);
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        // %02x writes each byte as two lowercase hex digits, negative bytes included (-1 gives
        // ff), so the digest is always 32 characters.
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private BundleDownloadResult download(String name, String md5) throws Exception {
        DownloadModel model = new DownloadModel();
        model.setName(name);
        model.setVersion("1.0.0");
        // serve() matches only the path, /bundles/<name>@1.0.0.zip, so version and name must build
        // exactly that path.
        model.setUrl("https://cdn.example/bundles/" + name + "@1.0.0.zip");
        model.setMd5(md5);
        // runBlocking waits on the test thread for the deferred download result, so the returned
        // state is final.
        return (BundleDownloadResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> BundleDownloadManager.INSTANCE.download(app, model).await(cont));
    }

    private DRNBundleResult getBundle(String name) {
        AtomicReference<DRNBundleResult> ref = new AtomicReference<>();
        // ref is read right after the call, so the callback must already have run; otherwise this
        // returns null.
        DRNBundleManager.INSTANCE.getBundle(name, r -> { ref.set(r); return kotlin.Unit.INSTANCE; });
        return ref.get();
    }

    private void initManager() {
        // The second value, 42, is what the batch-query body carries as appId, which one test
        // below filters on.
        DRNBundleManager.INSTANCE.init(app, new BundleSDKParamsImpl(
                new BundleManagementModuleConfig(1, 42, "9.9.9", "tok", new HashMap<>())));
    }

    @Test
    public void downloadChecksUnpacksAndFindsAndRejectsWrongMd5() throws Exception {
        initManager();
        byte[] good = archive("demo", "1.0.0"), bad = archive("bad", "1.0.0");
        // Only the two archive paths answer. The bad archive is a valid package, so only the
        // digest check can reject it.
        serve(r -> r.getPath().equals("/bundles/demo@1.0.0.zip") ? good : r.getPath().equals("/bundles/bad@1.0.0.zip") ? bad : null);
        BundleDownloadResult result = download("demo", md5(good));
        // The result's text serves as the failure message when the state is not Success.
        assertEquals(result.toString(), BundleDownloadState.Success.getValue(), result.getState());
        // Consumes the download request, confirming it reached the server.
        take("/bundles/demo@1.0.0.zip");
        // Packages unpack under files/DRNBundles/<name>/<version>/.
        File index = new File(app.getFilesDir(), "DRNBundles/demo/1.0.0/index.bundle");
        assertTrue(index.isFile());
        DRNBundleResult found = getBundle("demo");
        assertEquals(0, found.getStatus());
        // meta.json listed index.bundle as the file url, but the bundle manager answers with the
        // absolute path of the unpacked file.
        assertEquals(index.getAbsolutePath(), found.getBundleInfo().getFiles().get(0).getUrl());

        // A digest that does not match fails the check and leaves no directory for the bundle.
        // getBundle then reports -1.
        assertEquals(BundleDownloadState.MD5CheckFailed.getValue(), download("bad", "0".repeat(32)).getState());
        assertFalse(new File(app.getFilesDir(), "DRNBundles/bad/1.0.0").exists());
        assertEquals(-1, getBundle("bad").getStatus());
    }

    @Test
    public void offlineBundleNotOnDeviceGivesOneError() throws Exception {
        List<Integer> codes = new CopyOnWriteArrayList<>();
        DRNOfflineBundleProcessor.LoadDRNOfflinePkgListener listener = new DRNOfflineBundleProcessor.LoadDRNOfflinePkgListener() {
            @Override
            public void onSuccess(DRNInstanceConfig config) {
                // Success is recorded as 0, so success and error calls land in one list and are
                // counted together.
                codes.add(0);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                codes.add(errorCode);
            }
        };
        // findOfflineBundle is internal (name mangled by Kotlin): nothing in the program calls it yet.
        for (java.lang.reflect.Method m : DRNOfflineBundleProcessor.class.getDeclaredMethods()) {
            if (m.getName().startsWith("findOfflineBundle")) {
                m.invoke(DRNOfflineBundleProcessor.INSTANCE, new DRNInstanceConfig.Builder().setBundleName("absent").build(), listener);
            }
        }
        // Exactly one callback, an error with -1; a success or a second report would change the
        // list.
        assertEquals(Collections.singletonList(-1), codes);
    }

    @Test
    public void batchQuerySendsLocalListAndFetchesRecommended() throws Exception {
        // A local 1.0.0 is seeded before init, so every batch query, from any poller, must list
        // it.
        File local = new File(app.getFilesDir(), "DRNBundles/demo/1.0.0");
        local.mkdirs();
        Files.write(new File(local, "meta.json").toPath(), "{\"name\":\"demo\",\"version\":\"1.0.0\"}".getBytes("UTF-8"));
        byte[] archive = archive("demo", "1.1.0");
        String answer = "{\"code\":0,\"data\":{\"list\":[{\"recommend\":{\"name\":\"demo\",\"version\":\"1.1.0\","
                + "\"url\":\"https://cdn.example/b/demo@1.1.0.zip\",\"md5\":\"" + md5(archive) + "\",\"size\":"
                + archive.length + ",\"type\":\"zip\"},\"localBundleList\":[]}]}}";
        // Only this test's query (appId 42) gets the recommendation, so the start's poller downloads nothing.
        serve(r -> r.getPath().equals("/bundle/api/batch/query") && r.getBody().clone().readUtf8().contains("\"appId\":\"42\"")
                ? answer.getBytes() : r.getPath().equals("/b/demo@1.1.0.zip") ? archive : null);
        initManager();
        // The start's own bundle manager (DRNInitHelper) polls too: its batch query may come as well.
        String body;
        // Queries from the start's own manager, which lack appId 42, are still checked for the
        // local list and then skipped.
        do {
            RecordedRequest query = take("/bundle/api/batch/query");
            assertEquals("POST", query.getMethod());
            body = query.getBody().readUtf8();
            assertTrue(body, body.contains("\"bundles\":[{\"name\":\"demo\",\"version\":\"1.0.0\"}]"));
        } while (!body.contains("\"appId\":\"42\""));
        // The recommended archive must then be requested at its path.
        take("/b/demo@1.1.0.zip");
        File index = new File(app.getFilesDir(), "DRNBundles/demo/1.1.0/index.bundle");
        // Unpacking finishes in the background, so the test waits up to 10 s for the new index
        // file.
        long end = System.currentTimeMillis() + 10000;
        while (!index.isFile() && System.currentTimeMillis() < end) Thread.sleep(50);
        // The bundle now resolves to the unpacked 1.1.0 file.
        assertEquals(index.getAbsolutePath(), getBundle("demo").getBundleInfo().getFiles().get(0).getUrl());
    }

    @Test
    public void bundleNotOnDeviceIsFetchedForTheNextAsk() throws Exception {
        byte[] archive = archive("fresh", "1.0.0");
        String batch = "{\"code\":0,\"data\":{\"list\":[{\"recommend\":{\"name\":\"fresh\",\"version\":\"1.0.0\","
                + "\"url\":\"https://cdn.example/b/fresh@1.0.0.zip\",\"md5\":\"" + md5(archive) + "\",\"size\":"
                + archive.length + ",\"type\":\"zip\"},\"localBundleList\":[]}]}}";
        // The single query answers that fresh 1.0.0 exists. The batch recommendation goes only to
        // a query naming fresh, and the archive is served at its path.
        serve(r -> r.getPath().equals("/bundle/api/single/query") ? "{\"code\":0,\"data\":{\"name\":\"fresh\",\"version\":\"1.0.0\"}}".getBytes()
                : r.getPath().equals("/bundle/api/batch/query") && r.getBody().clone().readUtf8().contains("\"fresh\"") ? batch.getBytes()
                : r.getPath().equals("/b/fresh@1.0.0.zip") ? archive : null);
        initManager();
        // Nothing is on the device yet, so the first ask fails at once with -1 but still sends a
        // single query naming the bundle.
        assertEquals(-1, getBundle("fresh").getStatus());
        assertTrue(take("/bundle/api/single/query").getBody().readUtf8().contains("\"fresh\""));
        // The archive is fetched next, and once its index file exists the next ask resolves to it.
        take("/b/fresh@1.0.0.zip");
        File index = new File(app.getFilesDir(), "DRNBundles/fresh/1.0.0/index.bundle");
        for (long end = System.currentTimeMillis() + 10000; !index.isFile() && System.currentTimeMillis() < end; ) Thread.sleep(50);
        assertEquals(index.getAbsolutePath(), getBundle("fresh").getBundleInfo().getFiles().get(0).getUrl());
    }

    @Test
    public void engineInitsAndFatalJsErrorReachesItsContainer() {
        // The engine is already running from the app's start before initialize is called here;
        // calling initialize again leaves it initialized.
        assertTrue("the app's start inits the engine", DRNEngine.isEngineInit());
        DRNEngine.initialize(app, new DRNSDKConfig(null, true, true, false, null));
        assertTrue(DRNEngine.isEngineInit());
        ReactApplicationContext ctx = new ReactApplicationContext(app);
        AtomicInteger errorViews = new AtomicInteger();
        AtomicInteger state = new AtomicInteger(1);
        // A proxy container attached under root tag 7 counts showErrorView calls and records the
        // int passed to setContainerState.
        ctx.attachContainer(7, Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{DRNContainer.class}, (p, m, a) -> {
            if (m.getName().equals("showErrorView")) errorViews.incrementAndGet();
            if (m.getName().equals("setContainerState")) state.set((Integer) a[0]);
            // Methods returning boolean must get a boolean, since a null returned for a primitive
            // return type makes the proxy call throw.
            return m.getReturnType() == boolean.class ? false : null;
        }));
        WritableMap data = Arguments.createMap();
        data.putString("message", "boom");
        data.putBoolean("isFatal", true);
        WritableMap extra = Arguments.createMap();
        // rootViewTag 7 matches the attached container, which is how the report finds its target.
        extra.putInt("rootViewTag", 7);
        data.putMap("extraData", extra);
        data.putArray("stack", Arguments.createArray());
        // A fatal report shows one error view on container 7 and sets its state to -1.
        new DRNExceptionsManagerModule(ctx, new DisabledDevSupportManager()).reportException(data);
        assertEquals(1, errorViews.get());
        assertEquals(-1, state.get());
    }
}
