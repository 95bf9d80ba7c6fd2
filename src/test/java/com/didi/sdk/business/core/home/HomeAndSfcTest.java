/*
 * Drives the app's home and SFC screens end to end under Robolectric, with a local MockWebServer
 * answering every request. Each request is recorded into paths and answered from answers, keyed by
 * the last segment of its URL path, so a test seeds answers before it builds an activity. Push
 * messages are injected by putting a JSON body into a UnifyReq, wrapping that in a BinaryMsg and
 * publishing it through TPushManager's mock hook. Replies and posted work arrive asynchronously,
 * so the tests poll with await, which idles the main looper between checks. They then assert on
 * visible texts, dialogs, toasts, started intents and the order in which requests arrived.
 */
package com.didi.sdk.business.core.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.core.dispatch.DispatchDmcMsgReceiver;
import com.didi.sdk.business.core.dispatch.activity.DispatchWaitActivity;
import com.didi.sdk.business.core.dispatch.component.PopInfoFragment;
import com.didi.sdk.business.core.home.api.HomeBusinessService;
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo;
import com.didi.sdk.business.core.sfc.api.SFCBusinessServiceProvider;
import com.didi.sdk.business.core.sfc.chooseorder.view.SFCChooseOrderActivity;
import com.didi.sdk.business.core.sfc.home.model.SFCActResponse;
import com.didi.sdk.business.core.sfc.home.model.uimodel.HeadItem;
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCHomeFragment;
import com.didi.sdk.business.core.sfc.home.view.fragment.order.MatchOrderListFragment;
import com.didi.sdk.business.core.sfc.home.widget.SFCTravelConfirmDialog;
import com.didi.sdk.business.core.sfc.selectcity.view.SelectCityActivity;
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment;
import com.didi.sdk.foundation.net.NetHost;
import com.didi.sdk.foundation.protobuf.*;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didi.sdk.tpush.contrl.TPushManager;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.peltelin.driver.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.*;
import okio.ByteString;

/** Home page in MainActivity, its DMC dialog, the dispatch message, the SFC home and city picker, the order-boom reminder; MockWebServer answers by path. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndSfcTest {

    /**
     * The home page answer holds one header, growth, banner, service and tab entry. The launcher
     * test expects each title and the rule text as rows, and the single sfc tab titled Hitch is
     * the one sfcTab clicks.
     */
    private static final String HOME = "{\"errno\":0,\"data\":{\"header\":{\"title\":\"Hello Wang\"},"
            + "\"growth\":{\"title\":\"Level 3\",\"stage_count\":4,\"current_stage\":2},"
            + "\"banner\":{\"banners\":[{\"title\":\"Boom bonus\"}]},\"serv\":{\"title\":\"Rules\",\"rules\":[{\"text\":\"Drive safe\"}]},"
            + "\"tabs\":[{\"type\":\"sfc\",\"title\":\"Hitch\"}]}}";
    /**
     * JUnit makes a new test instance per test method, so each test gets its own server. A
     * dispatcher that one test swaps in never reaches the next test.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Maps an API name, the last path segment such as dHomePage, to the body returned for it. It
     * is concurrent because the server thread reads it while the test thread writes.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Holds every request as path?query in arrival order. It is copy-on-write so the test thread
     * can stream over it while the server thread appends. A request without a query is stored with
     * the text null after the question mark, which still matches the /name? searches in index,
     * count and pages.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Unseeded names get an empty body with errno 0 rather than a 404, so calls that a test
        // does not care about still succeed.
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest r) {
                String path = r.getRequestUrl().encodedPath();
                paths.add(path + "?" + r.getRequestUrl().query());
                // The text after the last slash is the key: /biz-api/v1/driver/dHomePage gives
                // dHomePage. A path ending in a slash gives an empty name and so the default body.
                String name = path.substring(path.lastIndexOf('/') + 1);
                return new MockResponse().setBody(answers.getOrDefault(name, "{\"errno\":0,\"data\":{}}"));
            }
        });
        // Port 0 lets the system pick a free port on the loopback address.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // The property is set before any activity is built, since the screens' requests are
        // expected to arrive at this server.
        System.setProperty(NetHost.PROPERTY, "http://127.0.0.1:" + server.getPort());
        // Seeded for every test because most tests build MainActivity, and the launcher test shows
        // that MainActivity requests dHomePage.
        answers.put("dHomePage", HOME);
    }

    @After
    public void tearDown() throws Exception {
        // The property is cleared before shutdown, so nothing later in the same JVM points at this
        // closed port.
        System.clearProperty(NetHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void launcherShowsHomePageWithRowsOfAnswer() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() runs create, start and resume, so the home fragment must already sit in
        // main_container without waiting.
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HHHomeFragment);
        // The rows exist only after the dHomePage reply is parsed, hence the wait. texts collects
        // visible TextViews only, so a hidden row fails the check.
        await(() -> texts(a.findViewById(R.id.home_list)).containsAll(Arrays.asList("Hello Wang", "Level 3", "Boom bonus", "Rules", "Drive safe")));
        // The recorded path list is the assertion message, so a failure prints every request that
        // was made.
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith("/biz-api/v1/driver/dHomePage?")));
    }

    @Test
    public void homeCentreDmcMessageShowsDialogOverTopActivity() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Initialised after MainActivity is set up, so a top activity exists for the dialog to
        // appear over.
        DiPushCenter.INSTANCE.init(RuntimeEnvironment.getApplication());
        String msg = "{\"data\":{\"title\":\"Big day\",\"content\":\"Earn more\",\"button_text\":\"See\",\"jump_url\":\"https://x.example\",\"jump_url_type\":\"h5\"}}";
        // The same two-layer wrapping as dmc() below, written out inline.
        byte[] req = new UnifyReq.Builder().id(991003).msg(msg).build().toByteArray();
        byte[] bytes = new BinaryMsg.Builder().type(PushMessageType.kPushMessageTypeUnifyReq.getValue()).payload(ByteString.of(req)).build().toByteArray();
        TPushManager.getInstance().mockPublishMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), bytes, null);
        // Any AlertDialog ends the wait. Its title, message and positive button text must come
        // from the title, content and button_text fields of the message.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals("Big day", shadowOf(d).getTitle().toString());
        assertEquals("Earn more", shadowOf(d).getMessage().toString());
        assertEquals("See", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void dispatchMessageShowsItsDialogAndReachesTheDispatchFlow() throws Exception {
        answers.put("dGetDispatchDetail", "{\"errno\":0,\"data\":{\"dispatch_id\":\"d1\",\"title\":\"Go to Terminal 2\",\"content\":\"3 cars ahead\",\"delay_seconds\":30}}");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).clearNextStartedActivities(); // the start's login page and location request
        DiPushCenter.INSTANCE.init(RuntimeEnvironment.getApplication());
        // hook_info goes in as a string holding JSON, while pop_info below is a nested object.
        // Each is fed to the receiver in exactly that form.
        JSONObject hook = new JSONObject().put("title", "Dispatch closed").put("content", "The area is full");
        dmc(DispatchDmcMsgReceiver.MSG_TYPE, new JSONObject().put("dispatch_id", "d1").put("hook_info", hook.toString()));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // For a message with hook_info, the dialog text must be the hook's content.
        assertEquals("The area is full", shadowOf(d).getMessage().toString());
        // The hook message must not start the dispatch flow.
        assertNull(shadowOf(home).getNextStartedActivity());

        // The second message has pop_info and no hook_info, and the same receiver is expected to
        // start the dispatch wait page.
        dmc(DispatchDmcMsgReceiver.MSG_TYPE, new JSONObject().put("dispatch_id", "d1")
                .put("pop_info", new JSONObject().put("title", "Reward").put("content", "5 yuan")));
        // peek leaves the intent queued, so getNextStartedActivity can hand the same intent to
        // buildActivity.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        ActivityController<DispatchWaitActivity> waitPage = Robolectric.buildActivity(DispatchWaitActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        DispatchWaitActivity wait = waitPage.get();
        await(() -> texts(wait.getWindow().getDecorView()).containsAll(Arrays.asList("Go to Terminal 2", "3 cars ahead")));
        // index finds the first dGetDispatchDetail request, whose query must carry the id taken
        // from the message.
        assertTrue(paths.toString(), paths.get(index("dGetDispatchDetail")).contains("dispatch_id=d1"));
        // The envelope fragment is registered under its class name as tag.
        PopInfoFragment envelope = (PopInfoFragment) wait.getSupportFragmentManager().findFragmentByTag(PopInfoFragment.class.getName());
        assertTrue(texts(envelope.requireView()).containsAll(Arrays.asList("Reward", "5 yuan")));

        waitPage.recreate(); // as on a rotation: the envelope is rebuilt with its texts
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up again on the new activity instance, because the old reference belongs to the
        // destroyed one.
        envelope = (PopInfoFragment) waitPage.get().getSupportFragmentManager().findFragmentByTag(PopInfoFragment.class.getName());
        assertTrue(texts(envelope.requireView()).containsAll(Arrays.asList("Reward", "5 yuan")));
    }

    /**
     * Encodes a push the way the receiver expects it: the body JSON becomes UnifyReq.msg under the
     * given id, and that request becomes the payload of a BinaryMsg typed as a unify request. The
     * result is published as an app push message.
     */
    private static void dmc(int id, JSONObject body) {
        byte[] req = new UnifyReq.Builder().id(id).msg(body.toString()).build().toByteArray();
        byte[] bytes = new BinaryMsg.Builder().type(PushMessageType.kPushMessageTypeUnifyReq.getValue()).payload(ByteString.of(req)).build().toByteArray();
        TPushManager.getInstance().mockPublishMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), bytes, null);
    }

    @Test
    public void closingTheDispatchWaitPageWhileADetailRequestIsOutEndsThePolling() throws Exception {
        // A 1 s delay makes the wait page ask for details again soon after the first answer.
        answers.put("dGetDispatchDetail", "{\"errno\":0,\"data\":{\"dispatch_id\":\"d1\",\"title\":\"Go to Terminal 2\",\"delay_seconds\":1}}");
        // Opened only after the page is destroyed. Its 5 s timeout keeps a failing run from
        // hanging.
        CountDownLatch release = new CountDownLatch(1);
        // The wrapper keeps the setUp dispatcher, so recording and seeded answers still work. The
        // request is recorded before the hold, so count already reads 2 while the second reply is
        // still pending. Once released, later calls pass the await at once.
        Dispatcher answering = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest r) throws InterruptedException {
                MockResponse response = answering.dispatch(r);
                if (count("dGetDispatchDetail") == 2) release.await(5, TimeUnit.SECONDS); // the second poll is held
                return response;
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DispatchWaitActivity.class).putExtra("dispatch_id", "d1");
        ActivityController<DispatchWaitActivity> wait = Robolectric.buildActivity(DispatchWaitActivity.class, intent).setup();
        await(() -> texts(wait.get().getWindow().getDecorView()).contains("Go to Terminal 2"));
        await(() -> count("dGetDispatchDetail") == 2); // the 1 s poll is out
        // The page is destroyed while the second reply is held, so that reply arrives after
        // destroy.
        wait.destroy();
        release.countDown();
        // Gives about 600 ms of wall time for the late reply, and 6 s of looper time (30 × 200
        // ms), so any 1 s poll the page had still scheduled would have fired.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
        // A third request would mean the late reply restarted the polling.
        assertEquals(paths.toString(), 2, count("dGetDispatchDetail"));
    }

    @Test
    public void travelConfirmDialogIsBuiltAgainWhenItsPageIsRecreated() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // All four leading arguments are null and the listener ignores its result. The dialog is
        // then looked up in MainActivity's fragment manager.
        SFCTravelConfirmDialog.Companion.show(null, null, null, null, (car, seat, display) -> { });
        shadowOf(Looper.getMainLooper()).idle();
        String tag = SFCTravelConfirmDialog.class.getName();
        assertNotNull(home.get().getSupportFragmentManager().findFragmentByTag(tag));
        home.recreate(); // as on a rotation
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation the fragment framework restores the fragment under the same tag, and it
        // must still be an SFCTravelConfirmDialog.
        assertTrue(home.get().getSupportFragmentManager().findFragmentByTag(tag) instanceof SFCTravelConfirmDialog);
    }

    @Test
    public void hhDialogClosesWhenItsPageIsRecreated() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        DialogServiceProvider.DialogInfo info = new DialogServiceProvider.DialogInfo();
        info.title = "Leave the area?";
        // The info is handed to the constructor rather than through fragment arguments. This test
        // expects the dialog to be gone after recreation, not restored.
        new HHDialogFragment(info).show(home.get().getSupportFragmentManager(), "hh");
        shadowOf(Looper.getMainLooper()).idle();
        home.recreate(); // as on a rotation
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.get().getSupportFragmentManager().findFragmentByTag("hh"));
    }

    @Test
    public void sfcTabLoadsIndexTravelsAndActsThenPublishErrorShowsToast() throws Exception {
        // Index, travel list and acts succeed. The publish answer fails with errno 1001, and its
        // errmsg is expected as the toast.
        answers.put("dSfcIndex", "{\"errno\":0,\"data\":{\"title\":\"Go home\",\"serv_info\":{\"text\":\"Notice\"}}}");
        answers.put("dGetTravelList", "{\"errno\":0,\"data\":{\"list\":[{\"travel_id\":\"t1\",\"title\":\"Tomorrow\",\"from_name\":\"A\",\"to_name\":\"B\"}]}}");
        answers.put("dGetSfcIndexActs", "{\"errno\":0,\"data\":{\"list\":[{\"type\":\"h5\",\"url\":\"u\"}]}}");
        answers.put("dPublishTravel", "{\"errno\":1001,\"errmsg\":\"No seats\"}");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        SFCHomeFragment sfc = sfcTab(a);
        RecyclerView list = sfc.requireView().findViewById(R.id.sfc_home_head_list);
        // Four head rows. Rows 1 to 3 are cast and checked below as serv, travel and acts; row 0
        // is not inspected.
        await(() -> list.getAdapter().getItemCount() == 4);
        List<Object> rows = sfc.getViewModel().getHeadListLiveData().getValue();
        assertEquals("Notice", ((HeadItem.Serv) rows.get(1)).getServInfo().getText());
        assertEquals("Tomorrow", ((HeadItem.Travel) rows.get(2)).getTravelItem().getTitle());
        assertEquals("h5", ((SFCActResponse.Item) ((HeadItem.Acts) rows.get(3)).getList().get(0)).getType());
        // Compares the first occurrence of each API in arrival order: both follow-ups must come
        // after the index request.
        assertTrue(paths.toString(), index("dSfcIndex") < index("dGetTravelList") && index("dSfcIndex") < index("dGetSfcIndexActs"));

        shadowOf(a).clearNextStartedActivities(); // the start's login page and location request
        sfc.publishTravel();
        await(() -> "No seats".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(index("dPublishTravel") >= 0);
        // A failed publish stays on the page, with no activity started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void matchOrderListAsksAFailedNextPageAgain() throws Exception {
        // Every page answers with one order and has_more true, so there is always a next page to
        // ask for.
        answers.put("dGetSfcOrderList", "{\"errno\":0,\"data\":{\"list\":[{\"oid\":\"p1\"}],\"has_more\":true}}");
        Dispatcher answering = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest r) throws InterruptedException {
                MockResponse response = answering.dispatch(r);
                // pages(2) already includes the current request, because the wrapped dispatcher
                // recorded it. The first page-2 request (count 1) gets errno 500 with Busy, and a
                // repeat (count 2) gets the normal body.
                return pages(2) == 1 && r.getPath().contains("page=2") ? new MockResponse().setBody("{\"errno\":500,\"errmsg\":\"Busy\"}") : response;
            }
        });
        SFCHomeFragment sfc = sfcTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        await(() -> sfc.getChildFragmentManager().findFragmentById(R.id.sfc_match_order_container) != null);
        MatchOrderListFragment orders = (MatchOrderListFragment) sfc.getChildFragmentManager().findFragmentById(R.id.sfc_match_order_container);
        await(() -> orders.getViewModel().hasMore());
        orders.getPresenter().loadMore(); // the driver scrolls to the end
        await(() -> "Busy".equals(ShadowToast.getTextOfLatestToast()));
        // The retry must ask for page 2 again, not move on to page 3.
        orders.getPresenter().loadMore(); // and again
        await(() -> pages(2) == 2);
        // Only two loadMore calls are made, so no page 3 may have been requested.
        assertEquals(paths.toString(), 0, pages(3));
    }

    @Test
    public void cityPickerGroupsAToZAndFindsByPinyin() throws Exception {
        // Three destinations: two share the initial B and one starts with S.
        answers.put("dGetSfcDestCities", "{\"errno\":0,\"data\":{\"cities\":{\"addresses\":[{\"name\":\"上海\"},{\"name\":\"北京\"},{\"name\":\"包头\"}]}}}");
        SelectCityActivity a = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        View list = a.findViewById(R.id.select_city_list);
        // Letter headers are TextViews too, so the expected list interleaves them. B comes first
        // with its two cities in the order the picker gives, then S with its one city.
        await(() -> texts(list).equals(Arrays.asList("B", "包头", "北京", "S", "上海")));
        ((EditText) a.findViewById(R.id.select_city_search)).setText("shang");
        // The pinyin prefix shang leaves only the matching city, with no letter header.
        await(() -> texts(list).equals(Arrays.asList("上海")));
    }

    @Test
    public void orderBoomNoticeWithCalendarDeniedStillSendsNotice() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The calendar write permission is denied up front, so the request below is answered with
        // a refusal.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.WRITE_CALENDAR");
        CalendarNoticeInfo info = new CalendarNoticeInfo();
        info.setBoomDate("2026-12-15");
        info.setBoomRange("7-9");
        List<Boolean> results = new CopyOnWriteArrayList<>();
        // results collects each value the callback reports. The test expects exactly one true.
        HomeBusinessService.getProvider().addOrderBoomNotice(info, results::add);
        FragmentActivity top = AppContextProvider.getInstance().getTopActivity(); // asked over the top activity
        await(() -> shadowOf(top).getLastRequestedPermission() != null);
        // Robolectric does not answer permission requests itself, so the denial is delivered by
        // hand with the request code the shadow recorded.
        top.onRequestPermissionsResult(shadowOf(top).getLastRequestedPermission().requestCode,
                new String[]{"android.permission.WRITE_CALENDAR"}, new int[]{PackageManager.PERMISSION_DENIED});
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The negative button of the dialog that follows the denial declines it. The notice must
        // still be sent and the callback must still get true.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> !results.isEmpty());
        assertEquals("[true]", results.toString());
        // The notice request's query must carry both the date and the range set on info.
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith("/biz-api/v1/driver/dOrderBoomNotice?")
                && p.contains("boom_date=2026-12-15") && p.contains("boom_range=7-9")));
    }

    @Test
    public void chooseOrderCancelAsksThenSendsCancelAndCloses() throws Exception {
        answers.put("dGetPreCancelTravelInfo", "{\"errno\":0,\"data\":{\"title\":\"Cancel trip?\",\"content\":\"Seats are freed\"}}");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first implementation that ServiceLoader finds is used. It is expected to start the
        // choose-order page for travel t9.
        ServiceLoader.load(SFCBusinessServiceProvider.class).iterator().next().startInviteMoreActivity(home, "t9");
        // The started intent is replayed into a real activity, so its extras carry t9.
        SFCChooseOrderActivity a = Robolectric.buildActivity(SFCChooseOrderActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        a.findViewById(R.id.choose_order_cancel).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Cancel trip?".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        // Confirming the pre-cancel dialog is expected to send dCancelTravel and finish the page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(a::isFinishing);
        // Checked only after isFinishing turns true, and the travel id must be in the cancel
        // request's query.
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.contains("/dCancelTravel?") && p.contains("travel_id=t9")));
    }

    /**
     * Waits for the Hitch tab from the home answer and clicks the first visible TextView with
     * exactly that text. It then waits for SFCHomeFragment in the tab container of the home
     * fragment's child manager. The get() on the stream cannot fail here, because the await above
     * already found the text.
     */
    private SFCHomeFragment sfcTab(MainActivity a) throws Exception {
        await(() -> texts(a.findViewById(R.id.home_tabs)).contains("Hitch"));
        views(a.findViewById(R.id.home_tabs), new ArrayList<>()).stream().filter(t -> t.getText().toString().equals("Hitch")).findFirst().get().performClick();
        FragmentManager tabs = a.getSupportFragmentManager().findFragmentById(R.id.main_container).getChildFragmentManager();
        await(() -> tabs.findFragmentById(R.id.home_tab_container) instanceof SFCHomeFragment);
        return (SFCHomeFragment) tabs.findFragmentById(R.id.home_tab_container);
    }

    /**
     * Counts order-list requests whose query contains page=N. This is a substring match, so page=1
     * would also count page=10 or page=12.
     */
    private int pages(int page) {
        return (int) paths.stream().filter(p -> p.contains("/dGetSfcOrderList?") && p.contains("page=" + page)).count();
    }

    /**
     * Matching /name? keeps a name from matching a longer name that merely starts with it, such as
     * dGetDispatchDetail inside dGetDispatchDetailX.
     */
    private int count(String api) {
        return (int) paths.stream().filter(p -> p.contains("/" + api + "?")).count();
    }

    /**
     * Returns the position of the first request to the API in arrival order, or -1 if there is
     * none.
     */
    private int index(String api) {
        for (int i = 0; i < paths.size(); i++) if (paths.get(i).contains("/" + api + "?")) return i;
        return -1;
    }

    /**
     * Walks the tree depth-first in child order, appending to out. A view that is not VISIBLE
     * prunes its whole subtree. Buttons and EditTexts are TextViews, so their texts are collected
     * as well.
     */
    private static List<TextView> views(View v, List<TextView> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /**
     * Returns the texts of the views that views() finds, in the same depth-first order, so tests
     * can compare exact sequences.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        for (TextView t : views(v, new ArrayList<>())) out.add(t.getText().toString());
        return out;
    }

    /**
     * Checks the condition first, so an already-true condition returns without idling. Otherwise
     * each round advances the main looper 20 ms and sleeps 10 ms, so replies and delayed work can
     * land. After 5 s of wall time it throws AssertionError.
     */
    private static void await(BooleanSupplier condition) throws Exception {
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }
}
