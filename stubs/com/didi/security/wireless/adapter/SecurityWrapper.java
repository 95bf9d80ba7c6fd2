// Stand-in for the maker's security SDK (com.didi.security.wireless.adapter.SecurityWrapper), whose
// collectors and report channel are not available. It takes init, the callback and each reported event
// and keeps them (readable through the getters); it sends nothing and has no secure value (empty string).
package com.didi.security.wireless.adapter;

import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

    private static volatile uMode mode;
    private static volatile SecurityCallback callback;
    private static volatile boolean started;
    private static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<Event>());
    private static final List<String> EXTRAS = Collections.synchronizedList(new ArrayList<String>());

    private SecurityWrapper() {
    }

    public static void init(Context context, uMode m) {
        mode = m;
    }

    public static void registerCallback(Context context, SecurityCallback cb) {
        callback = cb;
        if (cb != null) {
            cb.onInit(0);
        }
    }

    public static void reportEvent(String name, String message) {
        EVENTS.add(new Event(name, message));
    }

    public static void start() {
        started = true;
    }

    public static void reportExtra(String message) {
        EXTRAS.add(message);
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
