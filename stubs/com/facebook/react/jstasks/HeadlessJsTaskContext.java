// Stands in for React Native's (react-android 0.74, not served by any registry here) com.facebook.react.jstasks.HeadlessJsTaskContext. No JS
// runs here: startTask gives the task its id, keeps it active and tells the listeners; finishTask
// ends it.
package com.facebook.react.jstasks;

import com.facebook.react.bridge.ReactContext;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

public class HeadlessJsTaskContext {

    private static final Map<ReactContext, HeadlessJsTaskContext> INSTANCES = new WeakHashMap<>();

    private final AtomicInteger lastTaskId = new AtomicInteger(0);
    private final Set<Integer> activeTasks = new CopyOnWriteArraySet<>();
    private final Map<Integer, HeadlessJsTaskConfig> configs = new java.util.concurrent.ConcurrentHashMap<>();
    private final Set<HeadlessJsTaskEventListener> listeners = new CopyOnWriteArraySet<>();

    public static synchronized HeadlessJsTaskContext getInstance(ReactContext context) {
        HeadlessJsTaskContext instance = INSTANCES.get(context);
        if (instance == null) {
            instance = new HeadlessJsTaskContext();
            INSTANCES.put(context, instance);
        }
        return instance;
    }

    public void addTaskEventListener(HeadlessJsTaskEventListener listener) {
        listeners.add(listener);
    }

    /**
     * Ignores allowedInForeground and timeout; React Native's startTask throws for a disallowed
     * foreground task and finishes tasks when their timeout expires.
     */
    public int startTask(HeadlessJsTaskConfig config) {
        int taskId = lastTaskId.incrementAndGet();
        activeTasks.add(taskId);
        configs.put(taskId, config);
        for (HeadlessJsTaskEventListener listener : listeners) {
            listener.onHeadlessJsTaskStart(taskId);
        }
        return taskId;
    }

    public void finishTask(int taskId) {
        // An unknown id is ignored; React Native's finishTask fails an assertion instead.
        if (activeTasks.remove(taskId)) {
            configs.remove(taskId);
            for (HeadlessJsTaskEventListener listener : listeners) {
                listener.onHeadlessJsTaskFinish(taskId);
            }
        }
    }

    public boolean isTaskRunning(int taskId) {
        return activeTasks.contains(taskId);
    }

    public HeadlessJsTaskConfig getTaskConfig(int taskId) {
        return configs.get(taskId);
    }
}
