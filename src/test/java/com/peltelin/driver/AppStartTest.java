package com.peltelin.driver;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.didi.sdk.business.api.AppStateChecker;
import com.didi.sdk.foundation.net.NetHost;
import com.peltelin.driver.app.HHDriverApplication;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The program's start under Robolectric: the manifest's Application, then the launcher activity.
 * It prints the texts of the visible views and saves a picture of the screen as target/screen-main.png
 * (README: the start command). The server is a MockWebServer on 127.0.0.1 that answers the home page's request;
 * the start's other requests get 404.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    private static final String HOME = "{\"errno\":0,\"data\":{\"header\":{\"title\":\"Good morning\",\"subtitle\":\"Drive safe\","
            + "\"stats\":[{\"name\":\"orders\",\"value\":\"3\"}]},\"serv\":{\"title\":\"Platform rules\","
            + "\"rules\":[{\"text\":\"Be on time\"}]}}}";
    private static final MockWebServer SERVER = new MockWebServer();

    static { // before the Application starts, so that its requests reach the server too
        SERVER.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                return r.getRequestUrl().encodedPath().equals("/biz-api/v1/driver/dHomePage")
                        ? new MockResponse().setBody(HOME)
                        : new MockResponse().setResponseCode(404);
            }
        });
        try {
            SERVER.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty(NetHost.PROPERTY, SERVER.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws IOException {
        System.clearProperty(NetHost.PROPERTY);
        SERVER.shutdown();
    }

    @Test
    public void startsApplicationAndLauncher() throws Exception {
        HHDriverApplication app = (HHDriverApplication) RuntimeEnvironment.getApplication();
        assertSame(app, HHDriverApplication.getInstance());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.main_container));

        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 10_000; !texts.contains("Be on time") && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle(); // the home answer arrives on the main thread
            texts.clear();
            collectTexts(root, texts);
        }
        System.out.println("Visible texts: " + texts);
        assertTrue(texts.contains(app.getString(R.string.app_name)));
        assertTrue(texts.containsAll(List.of("Good morning", "Drive safe", "3 orders", "Platform rules", "Be on time")));
        // The process lifecycle follows the activities (the launcher is in front), and WorkManager is set up.
        assertTrue(AppStateChecker.getInstance().isActivityForeground(activity));
        assertNotNull(WorkManager.getInstance(app));

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screen-main.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + file.getAbsolutePath());
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
