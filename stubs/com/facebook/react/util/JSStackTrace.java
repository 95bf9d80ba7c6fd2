// Stands in for React Native's (react-android 0.74, not served by any registry here) com.facebook.react.util.JSStackTrace: a JS error's message and
// stack frames as text ("message, stack:\nmethodName@lineNumber:column").
package com.facebook.react.util;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

public final class JSStackTrace {
    private JSStackTrace() {
    }

    public static String format(String message, ReadableArray stack) {
        StringBuilder sb = new StringBuilder(message).append(", stack:\n");
        for (int i = 0; i < stack.size(); i++) {
            ReadableMap frame = stack.getMap(i);
            sb.append(frame.hasKey("methodName") ? frame.getString("methodName") : "?")
                    .append("@")
                    .append(frame.hasKey("lineNumber") ? frame.getInt("lineNumber") : -1)
                    .append(":")
                    .append(frame.hasKey("column") ? frame.getInt("column") : -1)
                    .append("\n");
        }
        return sb.toString();
    }
}
