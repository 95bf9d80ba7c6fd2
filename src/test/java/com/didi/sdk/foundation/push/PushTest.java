/*
 * Tests the push layer end to end under Robolectric. setUp points the HTTP client at a local
 * MockWebServer that serves queued bodies per path, and opens a loopback ServerSocket as the
 * long-connection address. It also reports the user as logged in, initialises DiPushCenter and
 * records each connection state code in codes. Tests inject messages through
 * TPushManager.mockPublishMessage, or start the connection and accept it, then wait with poll,
 * which idles the main looper between tries so posted callbacks run. tearDown stops the center and
 * clears the properties and the status listener, so each test begins from its own setUp.
 */
package com.didi.sdk.foundation.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.didi.sdk.business.api.notify.CommonDiPushListener;
import com.didi.sdk.business.api.push.DmcDiPushListener;
import com.didi.sdk.business.api.push.model.DmcMsg;
import com.didi.sdk.foundation.net.NetHost;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetInitCallBack;
import com.didi.sdk.foundation.protobuf.*;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didi.sdk.foundation.push.didi.connection.PushConnService;
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.tpush.contrl.TPushManager;
import com.didi.sdk.tpush.entity.PushAddress;
import com.didi.sdk.tpush.entity.TPushConnParams;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didi.unifylogin.store.LoginStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.*;
import okio.ByteString;
import status.StatusManager;

/** The push layer through DiPushCenter, the long connection (127.0.0.1) and MockWebServer. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * Connection state codes in arrival order; copy-on-write so the test thread can read while the
     * listener adds from any thread.
     */
    private final List<Integer> codes = new CopyOnWriteArrayList<>();
    /** Answers by path, in order; other paths (the app start's requests) get {"errno":0}. */
    private final Map<String, Queue<String>> answers = new ConcurrentHashMap<>();
    /**
     * Loopback listening socket whose address is handed to PushConnService; tests take the
     * incoming connection from it with accept.
     */
    private ServerSocket push;

    /**
     * Target type of the DMC listener: a message body of {"name":"x"} is expected to arrive as a
     * Foo with name "x".
     */
    public static class Foo { String name; }

    /**
     * Matched against encodedPath, so the query string plays no part in finding these requests.
     */
    private static final String TICKET = "/passport/login/v5/pushTicket";

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // poll removes the head, so each queued body is served once, in order; an empty or
                // absent queue falls through to the default body.
                Queue<String> bodies = answers.get(request.getRequestUrl().encodedPath());
                String body = bodies == null ? null : bodies.poll();
                return new MockResponse().setBody(body == null ? "{\"errno\":0}" : body);
            }
        });
        // Port 0 lets the OS pick a free port, which getPort reads back for the host property.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Set before NetRequestManager and DiPushCenter are initialised below, so requests from
        // here on go to the local server.
        System.setProperty(NetHost.PROPERTY, "http://127.0.0.1:" + server.getPort());
        NetRequestManager.getInstance().init(new NetInitCallBack() {
            @Override public Context getAppContext() { return app; }
        });
        push = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        // A short accept timeout makes accept() give up after 20 ms with SocketTimeoutException,
        // so poll can idle the looper and try again rather than block.
        push.setSoTimeout(20);
        System.setProperty(PushConnService.PROPERTY_ADDRESS, "127.0.0.1:" + push.getLocalPort());
        StatusManager.getInstance().setStatusListener(new StatusManager.StatusListener() {
            @Override public boolean isLoggedIn() { return true; }
            @Override public StatusManager.PushParams getPushConfig() { return null; }
        });
        DiPushCenter.INSTANCE.init(app);
        // Every state code is recorded; tests wait for 0 after a connect and for -9 after the port
        // is closed.
        DiPushCenter.INSTANCE.registerConnectStateListener(codes::add);
    }

    @After
    public void tearDown() throws Exception {
        // Stops the connection before its listening socket closes.
        DiPushCenter.INSTANCE.stop();
        push.close();
        server.shutdown();
        System.clearProperty(NetHost.PROPERTY);
        System.clearProperty(PushConnService.PROPERTY_ADDRESS);
        // Resets the shared singleton so the logged-in answer does not carry into other test
        // classes.
        StatusManager.getInstance().setStatusListener(null);
    }

    @Test
    public void publishedMessagesReachDmcAndCommonListeners() throws Exception {
        List<String> names = new CopyOnWriteArrayList<>();
        List<String> commons = new CopyOnWriteArrayList<>();
        DiPushCenter.INSTANCE.registerDmcPushListener(new DmcDiPushListener<Foo>() {
            // Only messages of type 42 are routed to this listener.
            public int[] getTargetMsgTypes() { return new int[]{42}; }
            public void onReceived(DmcMsg<Foo> m) { names.add(m.getData().name); }
        });
        DiPushCenter.INSTANCE.registerCommonPushListener(new CommonDiPushListener() {
            public int getTargetMsgType() { return 7; }
            public void onReceived(String s) { commons.add(s); }
        });

        // id 42 matches the DMC listener's target type; recommond_type 7 below matches the common
        // listener's.
        publish(PushMessageType.kPushMessageTypeUnifyReq,
                new UnifyReq.Builder().id(42).msg("{\"name\":\"x\"}").build().toByteArray());
        publish(PushMessageType.kPushMessageTypeCommonMsgReq,
                new CommonMsgReq.Builder().recommond_type(7).recommond_msg("hello").build().toByteArray());
        // Waits for both lists, since the two messages may be delivered in either order.
        await(() -> !names.isEmpty() && !commons.isEmpty());

        assertEquals("[x]", names.toString());
        assertEquals("[hello]", commons.toString());
    }

    @Test
    public void connectionIsOpenedForTheDriversUid() {
        // The third argument is the uid the test expects connParam to report, 42 giving "42".
        LoginStore.getInstance().saveLoginInfo("T1", "R1", 42, 1);
        LoginStore.getInstance().phone = "13800000000";
        try {
            assertEquals("42", PushConnService.connParam().getUid());
        } finally {
            // Clears the saved login in finally, so a failed assertion does not leave a signed-in
            // state behind.
            LoginStore.getInstance().clear();
        }
    }

    @Test
    public void connectsToListeningPortAndFailsOnClosedOne() throws Exception {
        DiPushCenter.INSTANCE.start();
        // try-with-resources closes the accepted socket when the test ends, pass or fail.
        try (Socket accepted = accept()) {
            await(() -> codes.contains(0));
            assertTrue(DiPushCenter.INSTANCE.isConnected());

            // With the listener closed, the restarted connection has nowhere to connect, and the
            // test expects the -9 code and isConnected false.
            push.close();
            DiPushCenter.INSTANCE.stop();
            DiPushCenter.INSTANCE.start();
            await(() -> codes.contains(-9));
            assertFalse(DiPushCenter.INSTANCE.isConnected());
        }
    }

    @Test
    public void kickOffRefreshesTicketThenRestartsAndRetriesInternalErrorOnce() throws Exception {
        // Code 130 is fed straight to a new listener; the test expects a GET to the ticket path
        // followed by a new connection to the push socket.
        new PushConnStateListener(app).onConnectionResponse(130);
        RecordedRequest request = take(TICKET);
        HttpUrl url = request.getRequestUrl();
        assertEquals("GET", request.getMethod());
        // The assertion message shows the actual q value if it does not begin with a JSON object.
        assertTrue(url.queryParameter("q"), url.queryParameter("q").startsWith("{"));
        try (Socket accepted = accept()) {
            await(() -> codes.contains(0));
        }

        // Two error answers are queued; any third ticket request would be served the default
        // {"errno":0}.
        answers.put(TICKET, new ConcurrentLinkedQueue<>(List.of("{\"errno\":50000}", "{\"errno\":50000}")));
        new PushConnStateListener(app).onConnectionResponse(130);
        // The first request and one retry, each answered with errno 50000.
        take(TICKET);
        take(TICKET);
        // 50 rounds of idling and a 20 ms wait (about a second) in which no third ticket request
        // may arrive; requests to other paths are ignored.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest next = server.takeRequest(20, TimeUnit.MILLISECONDS);
            assertFalse("no second retry", next != null && TICKET.equals(next.getRequestUrl().encodedPath()));
        }
    }

    @Test
    public void arrivalReceiptReachesMonitor() throws Exception {
        // The token "tk" set here is expected back in the monitor request's query.
        TPushManager.getInstance().initPush(new TPushConnParams.TPushConnParamsBuilder()
                .setServerAddress(new PushAddress("127.0.0.1", 1)).setToken("tk").build());
        // A PushMsg with p_id 77 is published as an app push message, with no BinaryMsg wrapper.
        TPushManager.getInstance().mockPublishMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(),
                new PushMsg.Builder().p_id(77L).build().toByteArray(), null);

        HttpUrl url = take("/server/msgmonitor/update").getRequestUrl();
        assertEquals("77", url.queryParameter("p_id"));
        assertEquals("3", url.queryParameter("state"));
        assertEquals("tk", url.queryParameter("token"));
    }

    private static void publish(PushMessageType type, byte[] payload) {
        // The BinaryMsg type selects the handler; the message is injected without any socket, so
        // no connection is needed.
        byte[] bytes = new BinaryMsg.Builder().type(type.getValue()).payload(ByteString.of(payload)).build().toByteArray();
        TPushManager.getInstance().mockPublishMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), bytes, null);
    }

    private Socket accept() throws Exception {
        return poll(() -> {
            try {
                // Returns null on timeout, which makes poll retry.
                return push.accept();
            } catch (SocketTimeoutException e) {
                return null;
            }
        });
    }

    /** The next request for path; requests for other paths are skipped. */
    private RecordedRequest take(String path) throws Exception {
        return poll(() -> {
            // A request to another path is taken and dropped, so it cannot be seen by a later
            // take.
            RecordedRequest request = server.takeRequest(20, TimeUnit.MILLISECONDS);
            return request != null && path.equals(request.getRequestUrl().encodedPath()) ? request : null;
        });
    }

    private static void await(BooleanSupplier condition) throws Exception {
        // true is turned into Boolean.TRUE and false into null, which poll treats as not done.
        poll(() -> condition.getAsBoolean() ? Boolean.TRUE : null);
    }

    /** Runs the main looper until step gives a result (5 s at most). */
    private static <T> T poll(Callable<T> step) throws Exception {
        // Each round idles the main looper, runs step and sleeps 10 ms; time spent inside step
        // also counts against the 5000 ms deadline.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = step.call();
            if (result != null) {
                return result;
            }
        }
        throw new AssertionError("timed out");
    }
}
