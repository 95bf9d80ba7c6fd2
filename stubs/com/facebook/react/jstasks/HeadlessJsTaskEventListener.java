// Stands in for React Native's (react-android 0.74, not served by any registry here) com.facebook.react.jstasks.HeadlessJsTaskEventListener.
package com.facebook.react.jstasks;

public interface HeadlessJsTaskEventListener {
    void onHeadlessJsTaskStart(int taskId);

    void onHeadlessJsTaskFinish(int taskId);
}
