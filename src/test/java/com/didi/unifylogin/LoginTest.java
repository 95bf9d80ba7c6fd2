/*
 * Drives the login module through its facade and activities under Robolectric, with every passport
 * and driver API call answered by a MockWebServer on loopback. setUp installs a dispatcher that
 * records each path in sent and answers from answers, points NetHost.PROPERTY at the server,
 * resets the login store, the listener lists and LoginModel.instance, and then starts the login
 * facade. Tests fill answers, open a page through the facade, then type and click. They wait with
 * await, which idles the main looper, and read request bodies with take to check fields such as
 * ticket, cell and code. The session is checked through LoginStore, LoginApi and CommonParams.
 */
package com.didi.unifylogin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.business.api.CommonParams;
import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetHost;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetInitCallBack;
import com.didi.sdk.foundation.passport.api.LoginRelativeBiz;
import com.didi.sdk.foundation.passport.model.NCheckIdStatusResponse;
import com.didi.unifylogin.api.LoginInitParam;
import com.didi.unifylogin.api.OneLoginFacade;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.response.CountryListResponse.CountryRule;
import com.didi.unifylogin.country.CountryManager;
import com.didi.unifylogin.country.CountrySectionData;
import com.didi.unifylogin.country.CountrySortManager;
import com.didi.unifylogin.base.net.pojo.response.AllBizStatusData;
import com.didi.unifylogin.entrance.BizAuthorActivity;
import com.didi.unifylogin.entrance.CancelActivity;
import com.didi.unifylogin.entrance.MultiFactorAuthActivity;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.entrance.SetEmailActivity;
import com.didi.unifylogin.entrance.SetPhoneActivity;
import com.didi.unifylogin.entrance.SetPwdActivity;
import com.didi.unifylogin.entrance.ThirdPartySetActivity;
import com.peltelin.driver.MainActivity;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.view.VerifyCodeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetAddress;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.*;

/** Login, logout and the passport requests against a MockWebServer standing in for the passport server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * One fixed body per path; a test may replace an entry midway to change later answers, as the
     * e-mail test does.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Every path requested, without counts or order; it proves a request was never sent without
     * waiting the 5 s that take would.
     */
    private final Set<String> sent = ConcurrentHashMap.newKeySet();
    private Application app;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                sent.add(request.getRequestUrl().encodedPath());
                String body = answers.get(request.getRequestUrl().encodedPath());
                // Unregistered paths get 404, so a flow reaching an unanswered endpoint fails
                // instead of seeing success.
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(NetHost.PROPERTY, server.url("/").toString());
        app = RuntimeEnvironment.getApplication();
        // The store, listener lists and shared model outlive a test, so they are cleared here;
        // otherwise a previous test's session or listener would leak into the next.
        LoginStore.getInstance().clear();
        ListenerManager.getLoginListeners().clear();
        ListenerManager.getLoginOutListeners().clear();
        LoginModel.instance = null;
        // Started after the reset, so the facade starts with an empty store.
        OneLoginFacade.startLogin(app, new LoginInitParam());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(NetHost.PROPERTY);
        server.shutdown();
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        // 5 s limit; the looper is idled every 10 ms so work posted to it runs.
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The next request for path; requests for other paths (the app start's) are skipped. */
    private RecordedRequest take(String path) throws InterruptedException {
        // Each takeRequest waits up to 20 ms; requests for other paths are consumed and dropped,
        // so the order of take calls must follow the order requests were sent.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            RecordedRequest request = server.takeRequest(20, TimeUnit.MILLISECONDS);
            if (request != null && path.equals(request.getRequestUrl().encodedPath())) {
                return request;
            }
        }
        throw new AssertionError("no request for " + path);
    }

    private OneLoginActivity openLogin() {
        OneLoginFacade.getActionApi().startLogin(app);
        // Pops the intent the facade started; building the activity from that intent keeps its
        // extras.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OneLoginActivity.class.getName(), intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume, so its views can be found.
        return Robolectric.buildActivity(OneLoginActivity.class, intent).setup().get();
    }

    private void typePhoneAndCode(OneLoginActivity activity) throws Exception {
        ((EditText) activity.findViewById(R.id.login_unify_input_phone)).setText("13800000000");
        // Next with a phone number sends the code request and moves to the code page.
        activity.findViewById(R.id.login_unify_next).performClick();
        await(() -> activity.getCurrentFragment() instanceof VerifyCodeFragment);
        String body = take("/passport/login/v5/codeMT").getBody().readUtf8();
        // The body holds key=value pairs: the phone, scene 1 and os android must all be there.
        assertTrue(body, body.contains("cell=13800000000") && body.contains("scene=1") && body.contains("os=android"));
        ((EditText) activity.findViewById(R.id.login_unify_input_code)).setText("1234");
        // Submitting the code sends signInByCode.
        activity.findViewById(R.id.login_unify_submit).performClick();
    }

    @Test
    public void loginWithPhoneAndCodeStoresSessionAndTellsListeners() throws Exception {
        answers.put("/passport/login/v5/codeMT", "{\"errno\":0,\"code_type\":0,\"prompt\":\"sent\",\"session_id\":\"s1\"}");
        // The sign-in answer supplies ticket T1 and uid 42, which the store and the login listener
        // must then hold.
        answers.put("/passport/login/v5/signInByCode",
                "{\"errno\":0,\"ticket\":\"T1\",\"refresh_ticket\":\"R1\",\"uid\":42,\"role\":1,\"country_id\":86}");
        answers.put("/passport/login/v5/loginActions", "{\"errno\":0,\"actions\":[]}");
        List<String> tokens = new ArrayList<>();
        OneLoginFacade.getFunctionApi().registerLoginListener(new LoginListeners.LoginListener() {
            @Override
            public void onSuccess(Activity activity, String token) {
                tokens.add(token);
            }

            @Override
            public void onCancel() {
            }
        });
        OneLoginActivity activity = openLogin();
        typePhoneAndCode(activity);
        // Waits for the listener, which is the last step of a successful login.
        await(() -> !tokens.isEmpty());

        // take consumes in arrival order, so signInByCode is taken before loginActions, which is
        // sent later carrying the T1 received from sign-in.
        assertTrue(take("/passport/login/v5/signInByCode").getBody().readUtf8().contains("code=1234"));
        assertTrue(take("/passport/login/v5/loginActions").getBody().readUtf8().contains("ticket=T1"));
        assertEquals(Collections.singletonList("T1"), tokens);
        assertEquals("T1", LoginStore.getInstance().getToken());
        assertEquals(42, LoginStore.getInstance().getUid());
        assertTrue(LoginApi.getInstance().isLogin());
        assertTrue(CommonParams.getInstance().isLoggedIn());
        assertTrue(activity.isFinishing());
        // A successful login finishes the page with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void emptyPhoneAndWrongCodeAreRefused() throws Exception {
        answers.put("/passport/login/v5/codeMT", "{\"errno\":0,\"code_type\":0,\"prompt\":\"sent\",\"session_id\":\"s1\"}");
        // A failed sign-in with the text "wrong code" in the error field, which the page must
        // show.
        answers.put("/passport/login/v5/signInByCode", "{\"errno\":41073,\"error\":\"wrong code\"}");
        OneLoginActivity activity = openLogin();
        // Next with an empty phone must be refused locally with an error message and no code
        // request.
        activity.findViewById(R.id.login_unify_next).performClick();
        // Runs the work posted by the click so the error text is set before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.login_unify_input_phone_empty),
                ((TextView) activity.findViewById(R.id.login_unify_error)).getText().toString());
        assertFalse("no code request for an empty phone", sent.contains("/passport/login/v5/codeMT"));

        typePhoneAndCode(activity);
        VerifyCodeFragment page = (VerifyCodeFragment) activity.getCurrentFragment();
        await(() -> "wrong code".equals(page.getErrorText()));
        take("/passport/login/v5/signInByCode");
        // The wrong code keeps the same code page and empties its input instead of leaving the
        // page.
        assertSame(page, activity.getCurrentFragment());
        assertEquals("", page.getInputCode());
        assertFalse(activity.isFinishing());
        assertFalse(LoginApi.getInstance().isLogin());
    }

    @Test
    public void logoutSignsOffClearsStoreAndTellsListeners() throws Exception {
        answers.put("/passport/login/v5/signOff", "{\"errno\":0}");
        LoginStore.getInstance().saveLoginInfo("T1", "R1", 42, 1);
        List<String> calls = new ArrayList<>();
        OneLoginFacade.getFunctionApi().registerLoginOutListener(
                () -> calls.add("out, logged in " + LoginStore.getInstance().isLoggedIn()));

        // The assertions that follow run without await, so the store clear and the listener call
        // must happen before logout returns. The signOff request still carries the old ticket T1.
        OneLoginFacade.getActionApi().logout(app);

        assertEquals(Collections.singletonList("out, logged in false"), calls);
        assertNull(LoginStore.getInstance().getToken());
        assertFalse(LoginApi.getInstance().isLogin());
        String body = take("/passport/login/v5/signOff").getBody().readUtf8();
        assertTrue(body, body.contains("ticket=T1") && body.contains("scene=4"));
    }

    @Test
    public void countriesAreGroupedByInitialAndFiltered() {
        // The entry with id 0 and an empty name must be dropped. Grouped by initial and sorted by
        // name, this gives A: Argentina 54, Australia 61, and B: Brazil 55, Bulgaria 359.
        CountryManager.getInstance().setCountryRules(Arrays.asList(new CountryRule(55, "Brazil", "+55"),
                new CountryRule(54, "Argentina", "+54"), new CountryRule(0, "", "+0"),
                new CountryRule(61, "Australia", "+61"), new CountryRule(359, "Bulgaria", "+359")));

        List<CountrySectionData> sections = CountrySortManager.groupCountries(null);
        assertEquals(2, sections.size());
        assertEquals("A", sections.get(0).letter);
        assertEquals(Arrays.asList(54, 61), ids(sections.get(0).countryRules));
        assertEquals("B", sections.get(1).letter);
        assertEquals(Arrays.asList(55, 359), ids(sections.get(1).countryRules));
        // "ar" matches Argentina at the start and Bulgaria inside the name ("Bulg-ar-ia"), but not
        // Brazil or Australia, hence 54 and 359.
        assertEquals(Arrays.asList(54, 359), ids(CountrySortManager.filterCountries("ar", null)));
    }

    private static List<Integer> ids(List<CountryRule> rules) {
        // Reduces rules to ids so lists can be compared with equals.
        return rules.stream().map(rule -> rule.countryId).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void idCardStatusRequestGoesOutWithToken() throws Exception {
        answers.put("/biz-api/v1/driver/dCheckIdCardStatus/index", "{\"errno\":0}");
        // This request goes through NetRequestManager, which the test initialises here with only
        // an app context.
        NetRequestManager.getInstance().init(new NetInitCallBack() {
            @Override
            public Context getAppContext() {
                return app;
            }
        });
        BlockingQueue<Object> results = new LinkedBlockingQueue<>();
        // Both outcomes go into one queue, an error as a string, so the final assertion message
        // shows which one arrived.
        new LoginRelativeBiz().doCheckIdCardStatus("tok", new NetRequestCallback<NCheckIdStatusResponse>() {
            @Override
            public void onReceiveResponse(String id, NCheckIdStatusResponse value) {
                results.add(value);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                results.add("error " + error.errmsg);
            }
        });

        RecordedRequest request = take("/biz-api/v1/driver/dCheckIdCardStatus/index");
        assertEquals("GET", request.getMethod());
        // The token travels as a query parameter of the GET.
        assertEquals("tok", request.getRequestUrl().queryParameter("token"));
        await(() -> !results.isEmpty());
        assertTrue(String.valueOf(results.peek()), results.peek() instanceof NCheckIdStatusResponse);
    }

    @Test
    public void externalFunctionsRefreshTicketAndReadBizStatus() throws Exception {
        answers.put("/passport/login/v5/refreshTicket", "{\"errno\":0,\"ticket\":\"T2\",\"refresh_ticket\":\"R2\"}");
        answers.put("/passport/login/v5/getAllBizStatus", "{\"errno\":0,\"biz_status\":[{\"biz_id\":3,\"is_login\":false}]}");
        // Answered so that any request to this path during the flow gets errno 0 instead of 404.
        answers.put("/passport/login/v5/getNavIdList", "{\"errno\":0}");
        LoginStore.getInstance().saveLoginInfo("T1", "R1", 42, 1);

        OneLoginFacade.getFunctionApi().refreshTicket(app);
        // The refresh is asynchronous: wait until the store holds the new ticket T2.
        await(() -> "T2".equals(LoginStore.getInstance().getToken()));
        assertEquals("R2", LoginStore.getInstance().getRefreshToken());
        String body = take("/passport/login/v5/refreshTicket").getBody().readUtf8();
        // The refresh request must send the old pair, T1 and R1.
        assertTrue(body, body.contains("ticket=T1") && body.contains("refresh_ticket=R1"));

        assertTrue(OneLoginFacade.getInstance().isBizAuthorized(3)); // nothing known yet counts as authorized
        OneLoginFacade.getFunctionApi().requestBizStatus(app);
        // After the status arrives, biz 3 with is_login false counts as unauthorised.
        await(() -> !OneLoginFacade.getInstance().isBizAuthorized(3));
        // Biz 4 is missing from the status list and so still counts as authorised.
        assertTrue(OneLoginFacade.getInstance().isBizAuthorized(4));
    }

    /** The activity the last call started, set up; its class is checked. */
    private <A extends Activity> A opened(Class<A> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
        // Only the phone field is followed by Next; every other field, including the code field,
        // is followed by Submit.
        activity.findViewById(field == R.id.login_unify_input_phone ? R.id.login_unify_next : R.id.login_unify_submit).performClick();
    }

    @Test
    public void modifyPasswordThenSetPhoneReachTheirListeners() throws Exception {
        answers.put("/passport/login/v5/setPassword", "{\"errno\":0}");
        answers.put("/passport/login/v5/codeMT", "{\"errno\":0,\"code_type\":0}");
        answers.put("/passport/login/v5/changeCell", "{\"errno\":0}");
        LoginStore.getInstance().saveLoginInfo("T1", "R1", 42, 1);
        List<String> calls = new ArrayList<>();

        OneLoginFacade.getActionApi().openModifyPassword(app, () -> calls.add("password"));
        SetPwdActivity pwd = opened(SetPwdActivity.class);
        type(pwd, R.id.login_unify_input, "secret1");
        await(pwd::isFinishing);
        // The ticket sent is the one stored in the store.
        assertTrue(take("/passport/login/v5/setPassword").getBody().readUtf8().contains("ticket=T1"));
        assertEquals(Activity.RESULT_OK, shadowOf(pwd).getResultCode());

        OneLoginFacade.getActionApi().openSetPhone(app, cell -> calls.add("cell " + cell));
        SetPhoneActivity phone = opened(SetPhoneActivity.class);
        type(phone, R.id.login_unify_input_phone, "13900000000");
        await(() -> phone.getCurrentFragment() instanceof VerifyCodeFragment);
        // Typing into the code field clicks Submit, which sends changeCell.
        type(phone, R.id.login_unify_input_code, "1234");
        await(phone::isFinishing);
        String body = take("/passport/login/v5/changeCell").getBody().readUtf8();
        assertTrue(body, body.contains("cell=13900000000") && body.contains("code=1234") && body.contains("ticket=T1"));
        // The order shows the password listener ran before the phone listener, each once.
        assertEquals(Arrays.asList("password", "cell 13900000000"), calls);
        // The new number is kept in the store after changeCell succeeds.
        assertEquals("13900000000", LoginStore.getInstance().getPhone());
        assertEquals(Activity.RESULT_OK, shadowOf(phone).getResultCode());
    }

    @Test
    public void serverErrorKeepsTheEmailPageWithItsMessage() throws Exception {
        answers.put("/passport/login/v5/setEmail", "{\"errno\":40001,\"error\":\"e-mail taken\"}");
        List<String> emails = new ArrayList<>();
        OneLoginFacade.getActionApi().openModifyEmail(app, emails::add);
        SetEmailActivity activity = opened(SetEmailActivity.class);
        type(activity, R.id.login_unify_input, "a@b.example");
        TextView error = activity.findViewById(R.id.login_unify_error);
        // The server's error text is shown on the page, and the page stays open.
        await(() -> "e-mail taken".equals(error.getText().toString()));
        assertFalse(activity.isFinishing());

        // The answer is swapped and the same input resubmitted without retyping, so the page must
        // have kept the address.
        answers.put("/passport/login/v5/setEmail", "{\"errno\":0}");
        activity.findViewById(R.id.login_unify_submit).performClick();
        await(activity::isFinishing);
        assertEquals(Collections.singletonList("a@b.example"), emails);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void cancelAccountShowsWhatGoesAndAsksOnceMore() throws Exception {
        answers.put("/passport/login/v5/deleteAccountInfo",
                "{\"errno\":0,\"msg2\":\"All is removed\",\"delete_contents\":[{\"title\":\"Trips\",\"content\":\"history\"}]}");
        answers.put("/passport/login/v5/deleteAccount", "{\"errno\":0}");
        List<String> calls = new ArrayList<>();
        OneLoginFacade.getActionApi().openCancelAccount(app, () -> calls.add("cancelled"));
        CancelActivity activity = opened(CancelActivity.class);
        LinearLayout list = activity.findViewById(R.id.login_unify_list);
        await(() -> list.getChildCount() == 1);
        assertEquals("Trips\nhistory", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("All is removed", ((TextView) activity.findViewById(R.id.login_unify_message)).getText().toString());

        activity.findViewById(R.id.login_unify_submit).performClick();
        // The first submit only asks for confirmation; no delete request may have been sent yet.
        assertFalse("nothing deleted before the second confirmation", sent.contains("/passport/login/v5/deleteAccount"));
        // Confirming in the latest dialog sends deleteAccount and, on success, finishes the page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(activity::isFinishing);
        assertEquals(Collections.singletonList("cancelled"), calls);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void unauthorisedBusinessLineShowsItsListAndAuthorises() throws Exception {
        answers.put("/passport/login/v5/getAuthList", "{\"errno\":0,\"auth_list\":[{\"name\":\"Phone number\"}]}");
        answers.put("/passport/login/v5/authorizeBiz", "{\"errno\":0}");
        LoginStore.getInstance().saveLoginInfo("T1", "R1", 42, 1);
        AllBizStatusData.BizInfo info = new AllBizStatusData.BizInfo();
        info.bizId = 3;
        // A status entry for biz 3 with its other fields left at their defaults.
        LoginStore.getInstance().setBizStatus(Collections.singletonList(info));
        List<Integer> authorised = new ArrayList<>();
        OneLoginFacade.getFunctionApi().registerBizLoginListener(authorised::add);

        OneLoginFacade.getActionApi().startBizLogin(app, 3);
        BizAuthorActivity activity = opened(BizAuthorActivity.class);
        LinearLayout list = activity.findViewById(R.id.login_unify_list);
        await(() -> list.getChildCount() == 1);
        assertEquals("Phone number", ((TextView) list.getChildAt(0)).getText().toString());
        // The auth list request must name the business line, biz_id 3.
        assertTrue(take("/passport/login/v5/getAuthList").getBody().readUtf8().contains("biz_id=3"));

        // Submit authorises biz 3: the biz login listener gets 3 and the facade then reports it
        // authorised.
        activity.findViewById(R.id.login_unify_submit).performClick();
        await(activity::isFinishing);
        assertEquals(Collections.singletonList(3), authorised);
        assertTrue(OneLoginFacade.getInstance().isBizAuthorized(3));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void thirdPartyAccountsAreListedAndAnUnavailableProviderSaysSoAndSwitchOpensOneLogin() throws Exception {
        answers.put("/passport/login/v5/getAuthList", "{\"errno\":0,\"auth_list\":[{\"provider\":\"google\",\"name\":\"Google\"},"
                + "{\"provider\":\"mail\",\"name\":\"Mail\",\"bound\":true}]}");
        answers.put("/passport/login/v5/unbindAuth", "{\"errno\":0}");
        LoginStore.getInstance().saveLoginInfo("T1", "R1", 42, 1);
        Robolectric.buildActivity(MainActivity.class).setup(); // its logout listener opens the login page
        while (shadowOf(app).getNextStartedActivity() != null) ; // what its start opened
        OneLoginFacade.getActionApi().startThirdPartySet(app);
        ThirdPartySetActivity activity = opened(ThirdPartySetActivity.class);
        LinearLayout list = activity.findViewById(R.id.login_unify_list);
        await(() -> list.getChildCount() == 2);
        // The unbound provider is shown with a link action.
        assertEquals("Google: link", ((TextView) list.getChildAt(0)).getText().toString());

        // Clicking the unavailable provider must show an error and send no bind request.
        list.getChildAt(0).performClick();
        TextView error = activity.findViewById(R.id.login_unify_error);
        assertEquals("google not installed", error.getText().toString());
        assertFalse(sent.contains("/passport/login/v5/bindAuth"));
        list.getChildAt(1).performClick(); // unlinks Mail; the list reloads without the error
        take("/passport/login/v5/unbindAuth");
        await(() -> error.getVisibility() == View.GONE);

        // Exactly one login page must be started, even with MainActivity's logout listener
        // registered.
        activity.findViewById(R.id.login_unify_submit).performClick();
        int logins = 0;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (OneLoginActivity.class.getName().equals(i.getComponent().getClassName())) logins++;
        }
        assertEquals(1, logins);
    }

    @Test
    public void multiFactorSuccessEndsThePageAndTellsItsListener() throws Exception {
        answers.put("/passport/login/v5/mfa/codeMT", "{\"errno\":0,\"code_type\":0}");
        answers.put("/passport/login/v5/mfa/verifyCode", "{\"errno\":0}");
        LoginStore.getInstance().saveLoginInfo("T1", "R1", 42, 1);
        List<String> calls = new ArrayList<>();
        // The session id given here must come back in the verify request.
        OneLoginFacade.getActionApi().openMultiFactorAuth(app, 1, "sess1", () -> calls.add("verified"));
        MultiFactorAuthActivity activity = opened(MultiFactorAuthActivity.class);
        // Opening the page requests a code first.
        take("/passport/login/v5/mfa/codeMT");
        // Typing the code clicks Submit, which sends the verify request.
        type(activity, R.id.login_unify_input_code, "123456");
        await(activity::isFinishing);
        String body = take("/passport/login/v5/mfa/verifyCode").getBody().readUtf8();
        assertTrue(body, body.contains("session_id=sess1") && body.contains("code=123456"));
        assertEquals(Collections.singletonList("verified"), calls);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
