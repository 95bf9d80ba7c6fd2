// Stands in for React Native's (react-android 0.74, not served by any registry here) com.facebook.react.common.JavascriptException.
package com.facebook.react.common;

public class JavascriptException extends RuntimeException {

    private String extraDataAsJson;

    public JavascriptException(String jsStackTrace) {
        super(jsStackTrace);
    }

    public String getExtraDataAsJson() {
        return extraDataAsJson;
    }

    public JavascriptException setExtraDataAsJson(String extraDataAsJson) {
        this.extraDataAsJson = extraDataAsJson;
        return this;
    }
}
