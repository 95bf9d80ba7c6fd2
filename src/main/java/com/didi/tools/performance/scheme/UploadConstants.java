/*
 * Shared log tag and upload endpoint used by SchemeHandler and UploadManager.
 */
package com.didi.tools.performance.scheme;

public class UploadConstants {
    public static final String startTimeTag = "start_time";

    public static final String uploadUrl = "http://metrics.example/ct/launch_time/update_result";
}
