/*
 * Checks that voice clips and speech resource archives are fetched over HTTP from a local
 * MockWebServer, whose base URL reaches the app through the driver.net.host system property. setUp
 * starts the server and installs a dispatcher that records every requested path and answers from
 * bodies. Each test arranges answers by path, triggers a download, waits with await, and then
 * inspects the played items, the written files and the recorded paths. await keeps idling the
 * Robolectric main looper, so work handed back to it runs while background downloads finish.
 */
package com.didi.sdk.foundation.msg_audio_player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.didi.sdk.business.core.msg.api.MsgApiDelegate;
import com.didi.speech.res.SpeechResManager;
import com.didi.speech.res.config.SpeechResDefaultConfig;
import com.didi.speech.res.store.SpeechResSP;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** Downloads from a MockWebServer: voice messages into their cache, speech resources unpacked. */
@RunWith(RobolectricTestRunner.class)
public class VoiceAndSpeechDownloadTest {

    private MockWebServer server;
    /**
     * Answer per request path: a path with no entry gets {"errno":0}, an empty array gets a 404,
     * and any other array is sent as the body. Server threads read it while the test writes to it,
     * hence the concurrent map.
     */
    private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    /**
     * Every request path in arrival order, duplicates kept, so a test can count how often a path
     * was fetched. The server thread appends while the test thread reads, so it is copy-on-write.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the OS choose a free port on loopback.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("driver.net.host", server.url("/").toString());
        app = RuntimeEnvironment.getApplication();
        // The app's start sends its own requests (config, toggles...) here too: answer by path.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                paths.add(r.getPath());
                byte[] body = bodies.get(r.getPath());
                // Three cases: an unknown path (for example an app-start request) gets a harmless
                // errno 0 body, an empty array gets 404, and anything else is sent byte for byte.
                return body == null ? new MockResponse().setBody("{\"errno\":0}")
                        : body.length == 0 ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(new Buffer().write(body));
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("driver.net.host");
        // Else the next test's app start would download from this server's URL.
        SpeechResDefaultConfig.INSTANCE.setDefaultResListConfig("");
        server.shutdown();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000; // a failed resource download is tried 3 times, 5 s apart
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Runs tasks posted to the main looper, so results delivered there can make done true;
            // without it the loop could spin until the deadline.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void voiceMessageIsDownloadedIntoTheCacheThenServedFromIt() throws Exception {
        byte[] voice = {1, 2, 3, 4};
        bodies.put("/v", voice);
        String url = server.url("/v").toString();
        List<Object> played = new ArrayList<>();
        Download download = new Download();
        // Records whichever argument arrives, a byte array or a file path, so the test can tell
        // the first play (downloaded bytes) from the second (cached file); List.add returns true.
        download.setPlayVoiceListener(new PlayVoiceListener() {
            public boolean onPlay(String u, String id, String path, int prio, String ext) { return played.add(path); }
            public boolean onPlay(String u, String id, byte[] data, int prio, String ext) { return played.add(data); }
            public void onPlayError() { played.add("error"); }
        });

        download.startDownLoad("m1", url);
        await(() -> !played.isEmpty());
        assertArrayEquals(voice, (byte[]) played.get(0));
        // The downloaded bytes must also have been written to the cache file for this URL, not
        // only handed to the listener.
        String path = AudioCacheManager.getInstance().getCachePath(url);
        assertArrayEquals(voice, Files.readAllBytes(new File(path).toPath()));

        // The second start is asserted without await, so it must play from the cached path at
        // once, and the path count of 1 proves no second HTTP request was made.
        download.startDownLoad("m1", url);
        assertEquals(path, played.get(1));
        assertEquals(paths.toString(), 1, Collections.frequency(paths, "/v"));
    }

    @Test
    public void voiceMessageOfMessageCentrePlaysThroughRegisteredProviderAfterFailedDownload() throws Exception {
        String url = server.url("/voice.mp3").toString();
        bodies.put("/voice.mp3", new byte[0]); // a 404 first
        MsgApiDelegate.getInstance().getNotifier().playAudio(url, "m7", 3, null);
        // Waits until the 404 was requested and the download is no longer in progress, so the
        // failed attempt is over before the body is swapped in.
        await(() -> paths.contains("/voice.mp3") && !AudioCacheManager.getInstance().isDownloading(url));
        bodies.put("/voice.mp3", new byte[]{9, 8, 7});
        // Robolectric's ShadowMediaPlayer needs media info for each data source; this gives every
        // source a 100 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        MsgApiDelegate.getInstance().getNotifier().playAudio(url, "m7", 3, null);
        await(() -> ShadowLog.getLogsForTag("AudioPlayer").stream().anyMatch(l -> l.msg.equals("voice #1 started")));
        // Advancing the main looper clock 200 ms, past the 100 ms duration, lets playback complete
        // so the "done" log line is written.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertTrue(ShadowLog.getLogsForTag("AudioPlayer").stream().anyMatch(l -> l.msg.equals("voice #1 done")));
    }

    @Test
    public void speechResourceIsDownloadedAndUnpackedOnlyWithTheRightMd5() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("m.dat"));
            out.write("model".getBytes());
            out.closeEntry();
        }
        StringBuilder md5 = new StringBuilder();
        // Hex-encodes the digest two lowercase digits per byte; for example, a byte of 10 becomes
        // "0a", giving a 32-character string for the 16-byte MD5.
        for (byte b : MessageDigest.getInstance("MD5").digest(zip.toByteArray())) md5.append(String.format("%02x", b));
        File dir = new File(app.getFilesDir(), "speech_res/tts_new_2");
        SpeechResSP prefs = SpeechResSP.Companion.getInstance();

        // Wrong md5: tried again, then rejected, nothing unpacked or recorded.
        bodies.put("/r.zip", zip.toByteArray());
        configure("00000000000000000000000000000000");
        SpeechResManager.Companion.getInstance().init(app);
        // This log line marks the end of the rejected attempts; waiting only for a request count
        // could stop before cleanup has run.
        await(() -> ShadowLog.getLogsForTag("SpeechRes").stream()
                .anyMatch(l -> l.msg.startsWith("tts_new: ready delete old res")));
        // Three requests for the archive match three attempts before giving up.
        assertEquals(3, paths.stream().filter("/r.zip"::equals).count());
        // Version 0 means no resource was recorded for tts_new.
        assertEquals(0, prefs.getTtsRes("tts_new").getVersion());
        assertFalse(dir.exists());

        // Second round with the real digest; init is called again so the new config is read.
        configure(md5.toString());
        SpeechResManager.Companion.getInstance().init(app);
        // Version 2 is the version configure writes into the resource list.
        await(() -> prefs.getTtsRes("tts_new").getVersion() == 2);
        File model = new File(dir, "m.dat");
        assertEquals(model.getAbsolutePath(), prefs.getTtsRes("tts_new").getPath());
        assertEquals("model", new String(Files.readAllBytes(model.toPath())));
        assertTrue(paths.toString(), paths.contains("/r.zip"));
    }

    /**
     * Builds a one-entry JSON resource list for type tts_new, version 2, file m.dat, pointing at
     * /r.zip on this server with the given md5. The assertions above depend on these values.
     */
    private void configure(String md5) {
        SpeechResDefaultConfig.INSTANCE.setDefaultResListConfig("[{\"resType\":\"tts_new\",\"resName\":\"m.dat\","
                + "\"mode\":1,\"version\":2,\"minSDK\":1,\"url\":\"" + server.url("/r.zip") + "\",\"md5\":\"" + md5
                + "\",\"modelInfo\":\"{}\"}]");
    }
}
