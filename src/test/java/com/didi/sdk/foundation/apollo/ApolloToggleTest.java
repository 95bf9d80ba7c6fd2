/*
 * Follows toggles from a MockWebServer, through Apollo, into the objects that read them. setUp
 * points Apollo at the server, then resets and initialises it, so each test starts with nothing
 * fetched. Each test enqueues one canned answer, starts a load, checks the request and then idles
 * the main looper until the value arrives. The tests cover the raw Apollo toggle and
 * PrivacyParamsApollo, the answer kept for a new instance, and ToggleServiceProviderImpl with its
 * request params and listeners.
 */
package com.didi.sdk.foundation.apollo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.didi.sdk.business.api.ToggleConfig;
import com.didi.sdk.business.api.ToggleService;
import com.didi.sdk.foundation.net.privacy.PrivacyParamsApollo;
import com.didichuxing.apollo.sdk.Apollo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Toggles come from the Apollo server (here a MockWebServer on 127.0.0.1, set with Apollo.setBaseUrl)
 * and reach the toggle objects that read them.
 */
@RunWith(RobolectricTestRunner.class)
public class ApolloToggleTest {

    /**
     * One toggle, allowed, whose experiment carries allow_new_privacy=1. PrivacyParamsApollo reads
     * it, and a toggle not named here stays off.
     */
    private static final String ANSWER = "{\"code\":0,\"toggles\":[{\"name\":\"kfdriver_privacy_remove_params\","
            + "\"allow\":1,\"experiment\":{\"test_key\":\"t1\",\"params\":{\"allow_new_privacy\":1}}}]}";

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // The base URL is set first, and reset then clears state left by an earlier test before
        // init runs.
        Apollo.setBaseUrl(server.url("/").toString());
        Apollo.reset();
        Application app = RuntimeEnvironment.getApplication();
        Apollo.init(app);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void toggleTurnedOnByServerIsOnForItsToggleObject() throws Exception {
        // Off by default: nothing fetched yet.
        assertFalse(Apollo.getToggle("kfdriver_privacy_remove_params").allow());
        assertFalse(PrivacyParamsApollo.INSTANCE.isAllowNewPrivacy());

        // The answer is enqueued before load, so the single request gets it.
        server.enqueue(new MockResponse().setBody(ANSWER));
        Apollo.load();

        // takeRequest waits up to 5 seconds and returns null if no request came, which fails the
        // assertNotNull.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("Apollo asked the server", request);
        assertTrue(request.getPath().startsWith("/apollo/v1/toggles"));

        // The answer is applied after the request, so the test idles the main looper until the
        // reader turns on or 5 seconds pass.
        long deadline = System.currentTimeMillis() + 5000;
        while (!PrivacyParamsApollo.INSTANCE.isAllowNewPrivacy() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(Apollo.getToggle("kfdriver_privacy_remove_params").allow());
        // The default is 0, so getting back 1 shows the param was parsed from the experiment.
        assertEquals(1, (int) Apollo.getToggle("kfdriver_privacy_remove_params").getExperiment()
                .getParam("allow_new_privacy", 0));
        assertTrue(PrivacyParamsApollo.INSTANCE.isAllowNewPrivacy());
        // A toggle the server did not send stays off.
        assertFalse(Apollo.getToggle("hhdriver_not_sent").allow());
    }

    @Test
    public void fetchedTogglesAreKeptForTheNextStart() throws Exception {
        server.enqueue(new MockResponse().setBody(ANSWER));
        Apollo.load();
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        long deadline = System.currentTimeMillis() + 5000;
        while (!Apollo.getToggle("kfdriver_privacy_remove_params").allow() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // sync runs before the instance is replaced, and the new instance's check relies on what
        // it kept.
        Apollo.sync();

        // A new start reads the kept answer without asking the server.
        Apollo.instance = new com.didichuxing.apollo.sdk.ApolloImpl();
        Apollo.init(RuntimeEnvironment.getApplication());
        assertTrue(Apollo.getToggle("kfdriver_privacy_remove_params").allow());
    }

    @Test
    public void toggleServiceSendsItsParamsAndTellsItsListeners() throws Exception {
        ToggleServiceProviderImpl service = new ToggleServiceProviderImpl();
        // The uid supplier gives "u1", the app name is "hhdriver", and the extra params supplier
        // adds city_id=1. All three must show up in the request's query.
        service.init(new ToggleConfig(RuntimeEnvironment.getApplication(), null, () -> "u1", "hhdriver", "1.0",
                () -> Collections.<String, Object>singletonMap("city_id", 1)));
        AtomicInteger changes = new AtomicInteger();
        service.addListener(changes::incrementAndGet);
        // This toggle is fetched before load and reports false. The same object must report true
        // after load, so it reflects state that changes later.
        ToggleService.Toggle toggle = service.getToggle("kfdriver_privacy_remove_params", false);
        assertFalse(toggle.allow());

        server.enqueue(new MockResponse().setBody(ANSWER));
        service.load();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("1", request.getRequestUrl().queryParameter("city_id"));
        assertEquals("hhdriver", request.getRequestUrl().queryParameter("app_name"));
        assertEquals("u1", request.getRequestUrl().queryParameter("uid"));

        long deadline = System.currentTimeMillis() + 5000;
        // The listener counts changes. The loop waits until it has been called at least once, then
        // checks that the toggle changed.
        while (changes.get() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(changes.get() > 0);
        assertTrue(toggle.allow());
    }
}
