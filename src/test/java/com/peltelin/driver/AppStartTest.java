/*
 * Robolectric tests that start the app's Application and then its launcher activity against a
 * local mock HTTP server, once with a saved session and once without. A static initialiser starts
 * the server and points NetHost.PROPERTY at it before any Application exists. The dispatcher
 * records every request into REQUESTS, which the helpers body, loginPage and homeTexts read while
 * they run the main looper. Each test picks SignedInStart or SignedOutStart as its Application;
 * both reset the login store and may write a session before the real onCreate runs. The server is
 * shut down once, after all tests of the class.
 */
package com.peltelin.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.didi.sdk.business.api.AppStateChecker;
import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.foundation.net.NetHost;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.view.VerifyCodeFragment;
import com.didichuxing.foundation.rpc.RpcService;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.feature.verify.presenter.DidiAuthFactory;
import com.peltelin.driver.app.HHDriverApplication;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import pi.LoginManager;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The program's start under Robolectric: the manifest's Application, then the launcher activity.
 * It prints the texts of the visible views and saves a picture of the screen as target/screen-main.png
 * (README: the start command), for a driver whose session was saved before the start. The server is a
 * MockWebServer on 127.0.0.1 that answers the home page's request (with a token) and the passport's; the
 * start's other requests get 404.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * The home page's answer, sent only to a request that carries a non-empty token. Its title,
     * subtitle, stat and rule are the texts the tests wait for; the test expects the stat with
     * value "3" and name "orders" to show as "3 orders".
     */
    private static final String HOME = "{\"errno\":0,\"data\":{\"header\":{\"title\":\"Good morning\",\"subtitle\":\"Drive safe\","
            + "\"stats\":[{\"name\":\"orders\",\"value\":\"3\"}]},\"serv\":{\"title\":\"Platform rules\","
            + "\"rules\":[{\"text\":\"Be on time\"}]}}}";
    /**
     * Fixed answers keyed by exact encoded path. Any other path except the home page gets 404, so
     * requests such as refreshTicket or getAllBizStatus are still recorded but answered 404.
     */
    private static final Map<String, String> PASSPORT = Map.of(
            "/passport/login/v5/codeMT", "{\"errno\":0,\"code_type\":0,\"session_id\":\"s1\"}",
            "/passport/login/v5/signInByCode", "{\"errno\":0,\"ticket\":\"T2\",\"refresh_ticket\":\"R2\",\"uid\":43,\"role\":1}",
            "/passport/login/v5/loginActions", "{\"errno\":0,\"actions\":[]}",
            "/passport/login/v5/signOff", "{\"errno\":0}");
    private static final MockWebServer SERVER = new MockWebServer();
    /**
     * The server's thread writes this list while the test thread reads it, so it is a
     * copy-on-write list that the two can share without locking.
     */
    private static final List<RecordedRequest> REQUESTS = new CopyOnWriteArrayList<>();

    static { // before the Application starts, so that its requests reach the server too
        // Every request is recorded before it is answered, so the helpers can wait on requests
        // that end in a 404 as well as on answered ones.
        SERVER.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                REQUESTS.add(r);
                // encodedPath leaves out the query, so routing depends on the path alone and the
                // token is read separately.
                String path = r.getRequestUrl().encodedPath();
                if (path.equals("/biz-api/v1/driver/dHomePage")) {
                    String token = r.getRequestUrl().queryParameter("token");
                    // A missing or empty token gets errno 1 instead of HOME, so the home texts
                    // appear only when the start sent a session token.
                    return new MockResponse().setBody(token != null && !token.isEmpty() ? HOME
                            : "{\"errno\":1,\"errmsg\":\"Not signed in\"}");
                }
                String body = PASSPORT.get(path);
                return body != null ? new MockResponse().setBody(body) : new MockResponse().setResponseCode(404);
            }
        });
        try {
            // Port 0 lets the system pick a free port on the loopback address; SERVER.url then
            // carries that port.
            SERVER.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            // A static initialiser cannot throw a checked exception, so a start failure is
            // wrapped, and the class then fails to initialise.
            throw new UncheckedIOException(e);
        }
        System.setProperty(NetHost.PROPERTY, SERVER.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws IOException {
        // Clearing the property keeps code that runs later in the JVM from using the address of a
        // stopped server.
        System.clearProperty(NetHost.PROPERTY);
        SERVER.shutdown();
    }

    /** A new process that finds no saved session (earlier tests of this JVM left the login store set). */
    public static class SignedOutStart extends HHDriverApplication {
        /**
         * The order matters: the store is emptied first, then saveSession may write preferences,
         * and super.onCreate runs last, so the start sees only what saveSession left.
         */
        @Override
        public void onCreate() {
            LoginStore.getInstance().clear();
            LoginStore.getInstance().prefs = null;
            saveSession();
            super.onCreate();
        }

        /**
         * Writes nothing, so this start finds no session; SignedInStart overrides it to write one.
         */
        void saveSession() {
        }
    }

    /** A new process of a driver who signed in before: the session is saved in the login store's preferences. */
    public static class SignedInStart extends SignedOutStart {
        @Override
        void saveSession() {
            // commit writes synchronously, so token T1, refresh token R1 and uid 42 are stored
            // before super.onCreate runs.
            getSharedPreferences(LoginStore.PREFS, MODE_PRIVATE).edit().putString(LoginStore.KEY_TOKEN, "T1")
                    .putString(LoginStore.KEY_REFRESH_TOKEN, "R1").putLong(LoginStore.KEY_UID, 42).commit();
        }
    }

    /**
     * Also draws the decor view into an ARGB_8888 bitmap of the view's laid-out size and writes it
     * as a PNG under target; the native graphics mode makes that drawing produce real pixels.
     */
    @Test
    @Config(application = SignedInStart.class)
    public void startsApplicationAndLauncher() throws Exception {
        HHDriverApplication app = (HHDriverApplication) RuntimeEnvironment.getApplication();
        assertSame(app, HHDriverApplication.getInstance());

        // setup() takes the activity through create, start and resume, so its views are in place
        // for the checks below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.main_container));

        View root = activity.getWindow().getDecorView();
        // Waits up to 10 s for "Be on time", which appears only after the home request carrying a
        // token has been answered.
        List<String> texts = homeTexts(root);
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
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + file.getAbsolutePath());
    }

    /**
     * The saved session is used at start: the refresh request carries R1 and the status request
     * carries T1. Logout then sends signOff with T1, removes the saved token and opens the login
     * page.
     */
    @Test
    @Config(application = SignedInStart.class)
    public void savedSessionIsSignedInAfterStartAndLogoutSignsOffAndReopensLogin() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(LoginApi.getInstance().isLogin());
        assertEquals("T1", LoginApi.getInstance().getToken());
        assertTrue(body("/passport/login/v5/refreshTicket").contains("refresh_ticket=R1"));
        assertTrue(body("/passport/login/v5/getAllBizStatus").contains("ticket=T1"));
        // loginPage drains the started-intent queue, so the check at the end sees only intents
        // started after this point, such as the one logout starts.
        assertNull("signed in: no login page", loginPage(activity));

        LoginManager.getInstance().logout(); // what going online does for a signed-out driver
        assertTrue(body("/passport/login/v5/signOff").contains("ticket=T1"));
        assertFalse(LoginApi.getInstance().isLogin());
        assertNull(activity.getSharedPreferences(LoginStore.PREFS, 0).getString(LoginStore.KEY_TOKEN, null));
        assertNotNull(loginPage(activity));
    }

    @Test
    @Config(application = SignedInStart.class)
    public void payIdentityVerificationCarriesSignedInToken() throws Exception {
        // Only the outgoing request matters: both callback methods ignore the result, and the test
        // reads the verify request's body for the saved token T1.
        DidiAuthFactory.createVerifyApi(RuntimeEnvironment.getApplication()).verifyIdentityV2(127, 3,
                new RpcService.Callback<IdentityBean>() {
                    @Override public void onSuccess(IdentityBean bean) { }
                    @Override public void onFailure(IOException e) { }
                });
        String body = body("/web_wallet/passenger/pay/v2/channel/identity/verify");
        assertTrue(body, body.contains("token=T1"));
    }

    /**
     * With no session, the start asks for fine location and opens the login page. A phone number
     * and a code then go through codeMT and signInByCode, whose answer gives token T2, and the
     * home page loads with that token.
     */
    @Test
    @Config(application = SignedOutStart.class)
    public void signedOutStartOpensLoginWherePhoneAndCodeSignInAndHomeShows() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        Intent intent = loginPage(main);
        assertNotNull("the start opened the login page", intent);
        // Robolectric only records started intents, so the captured intent is used to build and
        // run the login activity here.
        OneLoginActivity login = Robolectric.buildActivity(OneLoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(com.didi.one.unifylogin.login.R.id.login_unify_input_phone)).setText("13800000000");
        login.findViewById(com.didi.one.unifylogin.login.R.id.login_unify_next).performClick();
        // Clicking next leads to codeMT; await runs the main looper until the code fragment is
        // current.
        await(() -> login.getCurrentFragment() instanceof VerifyCodeFragment);
        ((EditText) login.findViewById(com.didi.one.unifylogin.login.R.id.login_unify_input_code)).setText("1234");
        login.findViewById(com.didi.one.unifylogin.login.R.id.login_unify_submit).performClick();
        // After signInByCode succeeds, the login activity finishes, which ends this wait.
        await(login::isFinishing);

        assertEquals("T2", LoginApi.getInstance().getToken());
        // "Be on time" shows only if the home request carried a token, here the newly issued T2.
        assertTrue(homeTexts(main.getWindow().getDecorView()).contains("Be on time"));
    }

    /** The login page's intent among those the activity started (the start's permission request is another), else null. */
    private static Intent loginPage(MainActivity activity) {
        // getNextStartedActivity removes each intent it returns, so intents skipped here, such as
        // the permission request's, are gone for later calls.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // Implicit intents have no component, so that case is checked before the class name is
            // compared.
            if (i.getComponent() != null && i.getComponent().getClassName().equals(OneLoginActivity.class.getName())) {
                return i;
            }
        }
        return null;
    }

    /** The visible texts once the home page shows its rules (10 s at most). */
    private static List<String> homeTexts(View root) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        // The loop stops once the rule text is found or 10 s have passed. After a timeout it
        // returns whatever was last collected, and the caller's assertion reports the failure.
        for (long end = System.currentTimeMillis() + 10_000; !texts.contains("Be on time") && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle(); // the home answer arrives on the main thread
            // The list is rebuilt on each pass, so texts from earlier passes are not counted
            // twice.
            texts.clear();
            collectTexts(root, texts);
        }
        return texts;
    }

    /** The body of the first request to path (5 s at most). */
    private static String body(String path) throws InterruptedException {
        // await fails with "timed out" if no request to the path arrives within 5 s.
        await(() -> REQUESTS.stream().anyMatch(r -> r.getRequestUrl().encodedPath().equals(path)));
        // Reading a clone of the recorded body leaves the original buffer full, so a second call
        // for the same path reads the whole body again.
        return REQUESTS.stream().filter(r -> r.getRequestUrl().encodedPath().equals(path)).findFirst().get()
                .getBody().clone().readUtf8();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked first; each miss checks the deadline, runs pending main-looper
        // work, then sleeps 10 ms.
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Walks the tree depth-first and skips any view that is not VISIBLE together with its whole
     * subtree. It collects non-empty texts of every TextView, including subclasses such as
     * EditText and Button.
     */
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
