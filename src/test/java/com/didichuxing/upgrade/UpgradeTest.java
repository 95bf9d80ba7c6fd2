/*
 * Runs the upgrade SDK, the offline package manager and the comment service against a
 * MockWebServer under Robolectric. setUp starts the server with a dispatcher that looks up a fixed
 * answer by path and answers 404 otherwise, and points NetHost at it. It builds an Activity and
 * nulls the UpgradeSDK and UpgradeDownloadManager singletons so getInstance builds them again.
 * Tests put answers in the map before making a call, wait with await, which idles the main looper
 * so posted work runs, and then read requests back with take.
 */
package com.didichuxing.upgrade;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.didi.sdk.foundation.net.NetHost;
import com.didi.sdk.keyreport.userexp.UserExpCommentServiceLocator;
import com.didi.sdk.keyreport.userexp.entry.ExpCommentResult;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.pkg.download.LoadOfflinePkgListener;
import com.didichuxing.pkg.download.OfflinePkgMgr;
import com.didichuxing.pkg.download.pojo.ManifestBean;
import com.didichuxing.upgrade.sdk.IUpgradeCallback;
import com.didichuxing.upgrade.sdk.UpgradeDownloadManager;
import com.didichuxing.upgrade.sdk.UpgradeSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** Upgrade check/download, offline package download and keyreport's comment list against MockWebServer. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    /**
     * The good payload: its md5 is the checksum that should pass, and the downloaded file is
     * expected under upgrade/ named by that md5.
     */
    private static final byte[] APK = "apk-bytes".getBytes();
    /**
     * One response per path, reused for every request to it; concurrent because the server thread
     * reads while the test thread writes.
     */
    private final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    private MockWebServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                MockResponse m = answers.get(r.getRequestUrl().encodedPath());
                // Unmapped paths get 404 rather than an empty 200.
                return m != null ? m : new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // server.url("/") gives the base URL with its trailing slash.
        System.setProperty(NetHost.PROPERTY, server.url("/").toString());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpgradeSDK.instance = null;
        UpgradeDownloadManager.instance = null;
        // Clears the last dialog so getLatestAlertDialog stays null until a new one appears.
        ShadowAlertDialog.reset();
        // Answered in every test; the first test expects a request to this path.
        answers.put("/api/upgrade/cube", json("{\"state\":1,\"interval\":60}"));
        answers.put("/app.apk", new MockResponse().setBody(new Buffer().write(APK)));
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(NetHost.PROPERTY);
        server.shutdown();
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    private static String md5(byte[] b) throws Exception {
        // Signum 1 makes the digest a positive number, and %032x pads with leading zeros, so a
        // digest whose first byte is 0 still gives all 32 hex digits.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(b)));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            // Fails with "timed out" once 10 s have passed; until then it idles the looper and
            // sleeps 20 ms a round.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The next request to path; requests of the app's start to other paths are skipped. */
    private RecordedRequest take(String path) throws InterruptedException {
        // Each wait lasts up to 5 s; requests to other paths are taken and dropped, and the loop
        // ends when none comes within 5 s.
        for (RecordedRequest r; (r = server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            if (path.equals(r.getRequestUrl().encodedPath())) return r;
        }
        throw new AssertionError("no request to " + path);
    }

    private AlertDialog checkWithAnswer(String md5) throws Exception {
        // The md5 argument decides whether the later download passes its check; the dialog title
        // comes from the title field.
        answers.put("/api/upgrade/check", json("{\"errno\":0,\"data\":{\"available\":true,\"ip\":\"1.2.3.4\",\"md5\":\"" + md5
                + "\",\"patchMd5\":\"p\",\"url\":\"https://upgrade.example/app.apk\",\"fileKey\":\"k\",\"taskId\":3,"
                + "\"versionId\":4,\"updateType\":1,\"title\":\"New 9.0\",\"content\":\"fixes\",\"size\":9}}"));
        UpgradeSDK.getInstance().checkUpdateManually(activity, false);
        // The latest dialog is the one this check shows, since setUp and the callers reset the
        // shadow first.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void newerVersionShowsDialogAndNoneShowsTip() throws Exception {
        AlertDialog dialog = checkWithAnswer(md5(APK));
        assertTrue(dialog.isShowing());
        assertEquals("New 9.0", shadowOf(dialog).getTitle().toString());
        // The cube request must be recorded before the check request: take drops non-matching
        // requests, so the other order would drop the check.
        take("/api/upgrade/cube");
        take("/api/upgrade/check");
        dialog.dismiss();

        // Reset so the assertNull below sees only what the second check shows.
        ShadowAlertDialog.reset();
        answers.put("/api/upgrade/check", json("{\"errno\":0,\"data\":{\"available\":false}}"));
        UpgradeSDK.getInstance().checkUpdateManually(activity, false);
        // The expected tip is read from resources, so the test follows the locale's string.
        String tip = activity.getString(R.string.no_need_upgrade_tips);
        await(() -> tip.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private BlockingQueue<Integer> confirmDownload(String md5) throws Exception {
        // Collects the first argument of each onPatchFailed call.
        BlockingQueue<Integer> failures = new LinkedBlockingQueue<>();
        IUpgradeCallback real = UpgradeSDK.getInstance().defaultCallback;
        // A dynamic proxy for IUpgradeCallback: it records onPatchFailed codes and forwards every
        // call to the default callback, so the SDK behaves as before.
        UpgradeSDK.getInstance().setUpgradeCallback((IUpgradeCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IUpgradeCallback.class}, (p, m, a) -> {
                    if (m.getName().equals("onPatchFailed")) failures.add((Integer) a[0]);
                    return m.invoke(real, a);
                }));
        // The positive button starts the download of the offered package.
        checkWithAnswer(md5).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return failures;
    }

    @Test
    public void downloadChecksMd5BeforeInstalling() throws Exception {
        // A wrong checksum is expected to end in onPatchFailed with 7 and no install activity.
        BlockingQueue<Integer> failures = confirmDownload("00000000000000000000000000000bad");
        await(() -> !failures.isEmpty());
        assertEquals(7, (int) failures.poll());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A fresh UpgradeSDK for the second download; the proxy from the first round is dropped
        // with it.
        UpgradeSDK.instance = null;
        ShadowAlertDialog.reset();
        String good = md5(APK);
        confirmDownload(good);
        Intent[] install = new Intent[1];
        // A one-element array holds the intent, since the lambda can only capture effectively
        // final locals.
        await(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("content", install[0].getData().getScheme()); // through the FileProvider, as Android 7+ requires
        // The kept file is named by the good md5 under filesDir/upgrade.
        assertTrue(new File(activity.getFilesDir(), "upgrade/" + good).isFile());
    }

    @Test
    public void offlinePackageDownloadsAndSetsLocalPath() throws Exception {
        byte[] zip = "zip-bytes".getBytes();
        // Both packages' URLs have the path /rn1.zip; rn2 declares md5 "bad", so its download
        // should be rejected.
        answers.put("/rn1.zip", new MockResponse().setBody(new Buffer().write(zip)));
        answers.put("/pkgs/getUpdates", json("{\"data\":{\"pkgs\":[{\"name\":\"rn1\",\"version\":\"2\",\"type\":\"rn\","
                + "\"url\":\"https://offline-pkg.example/rn1.zip\",\"md5\":\"" + md5(zip) + "\","
                + "\"manifest\":{\"resource\":\"rn1\",\"config\":{\"moduleName\":\"Main\"}}},"
                + "{\"name\":\"rn2\",\"version\":\"1\",\"type\":\"rn\",\"url\":\"https://offline-pkg.example/rn1.zip\",\"md5\":\"bad\"}]}}"));
        // Receives the manifest on success or the message on failure, so one queue serves both
        // calls.
        BlockingQueue<Object> got = new LinkedBlockingQueue<>();
        LoadOfflinePkgListener listener = new LoadOfflinePkgListener() {
            @Override
            public void success(ManifestBean m, Map<String, String> map) {
                got.add(m);
            }

            @Override
            public void fail(int code, String msg) {
                got.add(msg);
            }
        };
        OfflinePkgMgr.getInstance().getPkgManifestAsyn("rn1", "rn", listener);
        // Waits up to 10 s for the listener; poll returns null if nothing came.
        ManifestBean m = (ManifestBean) got.poll(10, TimeUnit.SECONDS);
        RecordedRequest q = take("/pkgs/getUpdates");
        assertEquals("rn1", q.getRequestUrl().queryParameter("name"));
        assertEquals("rn", q.getRequestUrl().queryParameter("type"));
        assertEquals("Main", m.getConfig().getModuleName());
        assertEquals("2", m.getLocalVersion());
        File file = new File(m.getLocalPath());
        // Canonical paths are compared so that relative parts or links do not break the match; the
        // layout expected is pkgdownload/type/name/file.
        assertEquals(new File(activity.getFilesDir(), "pkgdownload/rn/rn1/rn1.zip").getCanonicalPath(), file.getCanonicalPath());
        assertEquals("zip-bytes", new String(java.nio.file.Files.readAllBytes(file.toPath())));

        OfflinePkgMgr.getInstance().getPkgManifestAsyn("rn2", "rn", listener);
        assertEquals("md5 mismatch", got.poll(10, TimeUnit.SECONDS));
        // No file may be left for the rejected package.
        assertFalse(new File(activity.getFilesDir(), "pkgdownload/rn/rn2/rn1.zip").exists());
    }

    @Test
    public void commentListReachesServerAndParses() throws Exception {
        answers.put("/userexp/comment/list", json("{\"errno\":0,\"errmsg\":\"ok\",\"total\":5,\"hasMore\":true,"
                + "\"list\":[{\"commentId\":\"c1\",\"content\":\"good\",\"greatCount\":2}]}"));
        // got[0] holds the result or the exception; got[1] records whether onSuccess ran on the
        // main looper.
        Object[] got = new Object[2];
        HashMap<String, Object> params = new HashMap<>();
        // An Integer value, expected in the query as the text "77".
        params.put("experience_id", 77);
        UserExpCommentServiceLocator.Companion.instance().getCommentServiceLocator(activity)
                .fetchCommentList(params, new RpcService.Callback<ExpCommentResult>() {
                    @Override
                    public void onSuccess(ExpCommentResult value) {
                        got[0] = value;
                        got[1] = Looper.myLooper() == Looper.getMainLooper();
                    }

                    @Override
                    public void onFailure(IOException e) {
                        got[0] = e;
                    }
                });
        // Idling the looper inside await lets the callback posted to the main thread run.
        await(() -> got[0] != null);
        ExpCommentResult r = (ExpCommentResult) got[0];
        assertEquals(Boolean.TRUE, got[1]);
        assertEquals(5, r.getTotal());
        assertTrue(r.getHasMore());
        assertEquals("c1", r.getList().get(0).getCommentId());
        assertEquals(2, r.getList().get(0).getGreatCount());
        // The request was already recorded before the callback, so take finds it in the queue.
        RecordedRequest q = take("/userexp/comment/list");
        assertEquals("77", q.getRequestUrl().queryParameter("experience_id"));
    }
}
