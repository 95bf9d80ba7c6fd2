// Stand-in for the maker's security SDK (com.didi.security.wireless.adapter.SecurityWrapper), whose
// device collectors are not available. init sets the adapter up as the SDK does (SecurityInitializer:
// the WSG web module and the report-command push). It takes init, the callback and each reported event and keeps
// them (readable through the getters). Each event and extra is also sent, on the SDK's own thread, as a
// form POST to REPORT_URL through okhttp (the host setting driver.net.host applies, NetHost): type
// ("event" or "extra"), name (the event's), message, mode (COM/UNCOM, "" before init) and the user's
// uid, phone and ticket, asked from the registered callback at sending time ("" without one). A failed
// send is logged and dropped. It has no secure value (empty string).
package com.didi.security.wireless.adapter;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

import com.didi.sdk.foundation.net.NetHost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class SecurityWrapper {

    /** Report mode of the SDK. */
    public enum uMode {
        COM, UNCOM
    }

    /** One reported event: its name and message. */
    public static final class Event {
        public final String name;
        public final String message;

        Event(String name, String message) {
            this.name = name;
            this.message = message;
        }
    }

    /** Where the SDK sends its reports. */
    public static final String REPORT_URL = "https://wsg.security.example/wsg/v1/report";

    private static final String TAG = "SecurityWrapper";

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(new NetHost())
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "SecurityWrapper-report");
        thread.setDaemon(true);
        return thread;
    });

    private static volatile uMode mode;
    private static volatile SecurityCallback callback;
    private static volatile boolean started;
    private static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<Event>());
    private static final List<String> EXTRAS = Collections.synchronizedList(new ArrayList<String>());

    private SecurityWrapper() {
    }

    public static void init(Context context, uMode m) {
        mode = m;
        SecurityInitializer.init(context);
    }

    public static void registerCallback(Context context, SecurityCallback cb) {
        callback = cb;
        if (cb != null) {
            cb.onInit(0);
        }
    }

    public static void reportEvent(String name, String message) {
        EVENTS.add(new Event(name, message));
        send("event", name, message);
    }

    public static void start() {
        started = true;
    }

    public static void reportExtra(String message) {
        EXTRAS.add(message);
        send("extra", "", message);
    }

    private static void send(final String type, final String name, final String message) {
        SENDER.execute(() -> {
            try {
                SecurityCallback cb = callback;
                uMode m = mode;
                FormBody body = new FormBody.Builder()
                        .add("type", type)
                        .add("name", name != null ? name : "")
                        .add("message", message != null ? message : "")
                        .add("mode", m != null ? m.name() : "")
                        .add("uid", orEmpty(cb != null ? cb.getUid() : null))
                        .add("phone", orEmpty(cb != null ? cb.getPhone() : null))
                        .add("ticket", orEmpty(cb != null ? cb.getTicket() : null))
                        .build();
                Request request = new Request.Builder().url(REPORT_URL).post(body).build();
                try (Response response = CLIENT.newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        Log.w(TAG, "report " + type + " " + name + ": http " + response.code());
                    }
                }
            } catch (Exception e) {
                Log.w(TAG, "report " + type + " " + name + " failed: " + e);
            }
        });
    }

    private static String orEmpty(String value) {
        return value != null ? value : "";
    }

    public static void onTouchEvent(MotionEvent event) {
    }

    public static String getSecureValue(String data) {
        return "";
    }

    public static uMode getMode() {
        return mode;
    }

    public static SecurityCallback getCallback() {
        return callback;
    }

    public static boolean isStarted() {
        return started;
    }

    public static List<Event> getEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    public static List<String> getExtras() {
        synchronized (EXTRAS) {
            return new ArrayList<>(EXTRAS);
        }
    }
}
