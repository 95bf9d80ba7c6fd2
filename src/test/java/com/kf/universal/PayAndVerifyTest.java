/*
 * Drives trip payment, pay-channel verification, sign status and reward, face verification, pay
 * pushes and security reporting against a local MockWebServer. The dispatcher answers each path
 * with a body from answers or with 404, and NetHost.PROPERTY points the network layer at the
 * server. setUp stores a login with token T1, which later appears in the pay params and the
 * security report. View and callback interfaces are replaced by record proxies that write each
 * method's last arguments into calls, so assertions check which methods ran and with what. take
 * and await both idle the main looper while waiting, so posted work can finish.
 */
package com.kf.universal;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.payment.sign.server.bean.SignStatus;
import com.didi.payment.sign.utils.SignSuccessRewardHelper;
import com.didi.sdk.business.api.AppConfig;
import com.didi.sdk.business.api.ISecurityReportService;
import com.didi.sdk.business.api.PayService;
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;
import com.didi.sdk.business.core.carstatus.api.model.InterceptParam;
import com.didi.sdk.business.core.carstatus.common.CommonInterceptProcessor;
import com.didi.sdk.foundation.net.NetHost;
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.tpush.contrl.TPushManager;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didi.unifylogin.store.LoginStore;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didichuxing.sdk.alphaface.AlphaFace;
import com.didichuxing.sdk.alphaface.AlphaFaceOptions;
import com.didi.safety.verify.SafetyVerifier;
import com.google.gson.Gson;
import com.kf.universal.auth.api.verify.bean.VerifyBean;
import com.kf.universal.auth.feature.verify.contract.VerifyContract;
import com.kf.universal.auth.feature.verify.presenter.VerifyPresenter;
import com.kf.universal.open.SignListHelper;
import com.kf.universal.open.UniversalPayAPI;
import com.kf.universal.open.callback.VerifyCallback;
import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.open.param.VerifyParam;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.*;
import okio.ByteString;

/** Trip payment, pay-channel verification, password-free sign, face verification and the security report, against a MockWebServer on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class PayAndVerifyTest {

    /**
     * Later requests are pointed at this host to drive the failure paths. The tests rely on
     * nothing answering on loopback port 1.
     */
    private static final String DEAD = "http://127.0.0.1:1";
    private final MockWebServer server = new MockWebServer();
    /**
     * Maps a path to the raw response body.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /** Last arguments of each call on a recorder (see record). */
    private final Map<String, Object[]> calls = new ConcurrentHashMap<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = answers.get(request.getRequestUrl().encodedPath());
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Built from getPort with no trailing slash, unlike server.url.
        System.setProperty(NetHost.PROPERTY, "http://127.0.0.1:" + server.getPort());
        // The saved token T1 is what later appears as outToken in the pay params and as ticket in
        // the security report.
        LoginStore.getInstance().saveLoginInfo("T1", "R1", 42, 1);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(NetHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void performPayReachesCashierAndUnpaidCancels() {
        // The key is stored as the string "7" but appears as the int 7 in the pay params.
        app.getSharedPreferences("app_environment", 0).edit().putString("access_key_id", "7").commit();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PayService pay = PayService.getInstance();
        // The provider's values flow into the params: wx1 as wxAppId, 3 as tcTerminal, 1 as theme.
        pay.setParamProvider(new PayService.ParamProvider() {
            public String getWxAppId() { return "wx1"; }
            public int getTcTerminal() { return 3; }
            public String getHostKey() { return ""; }
            public int getTheme() { return 1; }
        });
        // While unpaid, the call builds the params, and the callback receives only onCancel.
        pay.performPay("trade1", 5, "track", record(PayService.ResultCallback.class));
        UniversalPayParams p = UniversalPayAPI.getLastParams();
        // Sources of each value: trade id and source from the call, access key from preferences,
        // token from the login store, the next three from the provider, and the host from
        // AppConfig.
        assertEquals(asList("trade1", 5, 7, "T1", "wx1", 3, 1, AppConfig.getInstance().getPayHost()),
                asList(p.outTradeId, p.source, p.accessKeyId, p.outToken, p.wxAppId, p.tcTerminal, p.theme, p.host));
        assertEquals(Collections.singleton("onCancel"), calls.keySet());

        calls.clear();
        // While this is on, the pay reports success. The finally block turns it off even if an
        // assertion fails, so other tests are not affected.
        UniversalPayAPI.setPaidForTest(true);
        try {
            pay.performPay("trade2", 5, null, record(PayService.ResultCallback.class));
            assertEquals(Collections.singleton("onSuccess"), calls.keySet());
            // without a live activity the cashier is not started and the caller gets onCancel
            calls.clear();
            activity.finish();
            // With the activity finished, trade3 never reaches the cashier, so the last params
            // stay those of trade2 and the caller gets onCancel.
            pay.performPay("trade3", 5, null, record(PayService.ResultCallback.class));
        } finally {
            UniversalPayAPI.setPaidForTest(false);
        }
        assertEquals(Collections.singleton("onCancel"), calls.keySet());
        assertEquals("trade2", UniversalPayAPI.getLastParams().outTradeId);
    }

    @Test
    public void channelListReachesViewAndNetworkFailureGivesMinus4() throws Exception {
        String list = "/web_wallet/passenger/pay/v2/channel/list";
        answers.put(list, "{\"errno\":0,\"pay_methods\":[{\"channel_id\":127,\"channel_name\":\"WeChat\"}]}");
        // The view proxy records showPayMethods, hideLoading, showError and the other view calls.
        VerifyPresenter presenter = new VerifyPresenter(record(VerifyContract.View.class));
        VerifyParam param = new VerifyParam();
        param.projectName = "kf";
        param.token = "tk";
        param.productLine = 3;
        presenter.setParam(param, record(VerifyCallback.class));
        presenter.queryVerifyInfo(0, false);
        // The list request body is JSON. productLine 3 is sent as the string "3" and projectName
        // is sent as appSource.
        Map<?, ?> body = new Gson().fromJson(take(list).getBody().readUtf8(), Map.class);
        assertEquals(asList("tk", "3", "kf"), asList(body.get("token"), body.get("unifiedProductId"), body.get("appSource")));
        await(() -> calls.containsKey("showPayMethods"));
        // channel_name from the answer is parsed into channelName in the bean passed to the view.
        assertEquals("WeChat", ((VerifyBean) calls.get("showPayMethods")[0]).payMethods.get(0).channelName);
        // On success the view's loading is hidden and no failure is shown.
        assertTrue(calls.containsKey("hideLoading") && !calls.containsKey("showFailure"));

        // After this, verifyIdentity reports onVerifyFailed with channel 127 and code -4, and the
        // view receives showError(-1).
        System.setProperty(NetHost.PROPERTY, DEAD);
        presenter.verifyIdentity(127);
        await(() -> calls.containsKey("onVerifyFailed"));
        assertArrayEquals(new Object[]{127, -4}, calls.get("onVerifyFailed"));
        assertEquals(-1, calls.get("showError")[0]);
    }

    @Test
    public void signStatusAndSignRewardGoThroughServer() throws Exception {
        String status = "/web_wallet/passenger/withhold/sign/status";
        answers.put(status, "{\"errNo\":0,\"signList\":[{\"channelId\":150,\"signStatus\":1}]}");
        // got starts as this, so "no result yet" can be told apart from a null result.
        Object[] got = {this};
        SignListHelper.getSignList(app, "tk", s -> { got[0] = s; return Unit.INSTANCE; });
        // The sign-status body is form-encoded, so form parses it into query parameters.
        HttpUrl form = form(take(status));
        // Besides the token, the request sends query_all 1 and bind_type 36.
        assertEquals(asList("tk", "1", "36"),
                asList(form.queryParameter("token"), form.queryParameter("query_all"), form.queryParameter("bind_type")));
        await(() -> got[0] != this);
        SignStatus signStatus = (SignStatus) got[0];
        assertEquals(150, signStatus.signList.get(0).channelId);
        // A signList entry with signStatus 1 counts as signed.
        assertTrue(signStatus.hasSigned());

        String reward = "/web_wallet/marketing/sign/content";
        answers.put(reward, "{\"errNo\":0,\"data\":{\"title\":\"Reward\",\"content\":\"C\",\"buttonText\":\"Go\",\"link\":\"https://x.example\"}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HashMap<String, Object> params = new HashMap<>();
        params.put("channel_id", 150);
        SignSuccessRewardHelper.INSTANCE.requestSignSucReward(activity, params, "pay");
        Map<?, ?> body = new Gson().fromJson(take(reward).getBody().readUtf8(), Map.class);
        // channel_id comes back as 150.0 because Gson maps JSON numbers to Double in an untyped
        // Map. The source "pay" is sent as location "payment".
        assertEquals(asList("sign_result", "payment", 150.0), asList(body.get("event"), body.get("location"), body.get("channel_id")));
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("SignSucRewardDialog") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SignSucRewardDialog");
        assertTrue(dialog.getDialog().isShowing());
        ViewGroup content = dialog.getDialog().findViewById(android.R.id.content);
        // The title text is the first child of the first child of the dialog's content view.
        assertEquals("Reward", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());

        System.setProperty(NetHost.PROPERTY, DEAD);
        // A null result is mapped to the string "null", so the wait can tell a failed lookup apart
        // from the initial this.
        SignListHelper.getSignList(app, "tk", s -> { got[0] = s == null ? "null" : s; return Unit.INSTANCE; });
        await(() -> "null".equals(got[0]));
    }

    @Test
    public void faceNotVerifiedTakesFailurePath() {
        // the program's face verification: an intercept of the start-off answer that asks for the face (type 5)
        InterceptModel face = new Gson().fromJson("{\"type\":5,\"other_data\":{\"biz_code\":1,\"face_session\":\"s\"}}", InterceptModel.class);
        // handleIntercept returns true when it takes the intercept. Its result callback is
        // recorded under "face".
        assertTrue(CommonInterceptProcessor.handleIntercept(new InterceptParam(face, null, ok -> calls.put("face", new Object[]{ok}))));
        // The result is posted to the main looper, so idling is needed before it is delivered. The
        // recorded outcome is false.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new Object[]{false}, calls.get("face"));
        // it reached the face SDK (SafetyGod's Shannon verification; the OneSDK_Face toggle is off) with biz code and session
        assertEquals("1 s", SafetyVerifier.getLastRequest().optString("bizCode") + " " + SafetyVerifier.getLastRequest().optString("token"));

        // The first init registers the error callback. The second init, given a wrapped context,
        // reports the engine error code.
        AlphaFace.init((code, message) -> calls.put("onError", new Object[]{code}));
        AlphaFace.init(new AlphaFaceOptions.Builder().setContext(new ContextWrapper(app)).build());
        assertArrayEquals(new Object[]{AlphaFace.ErrorCallback.ERROR_CODE_ENGINE}, calls.get("onError"));
        // appContext is the application itself, not the ContextWrapper passed to the builder.
        assertSame(app, AlphaFace.appContext);
    }

    @Test
    public void payPushReachesPayListener() throws Exception {
        // The listener records the order id and the paid flag.
        PayService.getInstance().addListener((oid, paid, msg) -> calls.put("onPayResult", new Object[]{oid, paid}));
        byte[] pay = new DriverMsgPayReq.Builder().oid("o9").build().toByteArray();
        // The pay request is wrapped twice: the DriverMsgPayReq bytes become the payload of a
        // BinaryMsg typed as a pay request, which is then published as an app push message.
        TPushManager.getInstance().mockPublishMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new BinaryMsg.Builder()
                .type(PushMessageType.kPushMessageTypeDriverMsgPayReq.getValue()).payload(ByteString.of(pay)).build().toByteArray(), null);
        await(() -> calls.containsKey("onPayResult"));
        assertArrayEquals(new Object[]{"o9", true}, calls.get("onPayResult"));
    }

    @Test
    public void securityReportReachesServer() throws Exception {
        answers.put("/wsg/v1/report", "{}");
        // set up by the start
        ISecurityReportService security = ServiceLoader.load(ISecurityReportService.class).get();
        security.reportGrabOrder("m");
        HttpUrl form = form(take("/wsg/v1/report"));
        // The report is form-encoded, with type event, name event_grab_order, message m, mode COM
        // and ticket T1 from the saved login.
        assertEquals(asList("event", "event_grab_order", "m", "COM", "T1"), asList(form.queryParameter("type"),
                form.queryParameter("name"), form.queryParameter("message"), form.queryParameter("mode"), form.queryParameter("ticket")));
    }

    /** A stand-in for a view or callback interface that records the last arguments of each call. */
    @SuppressWarnings("unchecked")
    private <T> T record(Class<T> type) {
        // getContext answers with the application, so code that asks the view for its context gets
        // a real one. Every other method records its arguments and returns null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("getContext")) {
                return app;
            }
            // Methods without arguments receive null args. These are stored as an empty array
            // because ConcurrentHashMap rejects null values, and containsKey checks still work.
            calls.put(method.getName(), args == null ? new Object[0] : args);
            return null;
        });
    }

    private static HttpUrl form(RecordedRequest request) {
        // A placeholder URL is prefixed so that HttpUrl's query parser decodes the form body into
        // parameters.
        return HttpUrl.get("http://h/?" + request.getBody().readUtf8());
    }

    /** The next POST to path, skipping the start's own requests. */
    private RecordedRequest take(String path) throws Exception {
        // The 20 ms polls let the main looper be idled between them, so requests posted on the
        // main thread get sent. Requests to other paths are dropped, and a matching request must
        // be a POST.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest request = server.takeRequest(20, TimeUnit.MILLISECONDS);
            if (request != null && path.equals(request.getRequestUrl().encodedPath())) {
                assertEquals("POST", request.getMethod());
                return request;
            }
        }
        throw new AssertionError("no request for " + path);
    }

    private static void await(BooleanSupplier condition) throws Exception {
        // Waits up to 5 s, idling the main looper on each round and sleeping 10 ms between checks.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
