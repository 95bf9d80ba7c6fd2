/*
 * Singleton that posts a launch-timing model as JSON to the fixed upload URL when the stored
 * upload flag is true. setContext must run first, because uploadIfEnabled opens PreferenceStore
 * with that Context and keeps it in a field that doUpload reads. doUpload wraps the model with the
 * stored job id and version, encodes it through JsonEncoder and sends it asynchronously with
 * OkHttp. The outcome is only logged.
 */
package com.didi.tools.performance.scheme;

import android.content.Context;

import com.didi.tools.performance.scheme.appctx.JsonEncoder;
import com.didi.tools.performance.scheme.appctx.Logger;
import com.didi.tools.performance.scheme.appctx.PreferenceStore;
import com.didi.tools.performance.scheme.model.StartUploadModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传管理类
 */
public class UploadManager {
    private final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    private Context context;
    private PreferenceStore preferenceStore;

    private UploadManager() {
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public static UploadManager getInstance() {
        return InstanceHolder.instance;
    }

    public void uploadIfEnabled(StartUploadModel startUploadModel) {
        // The field is set here and read by doUpload, so doUpload must only be reached through
        // this method.
        preferenceStore = PreferenceStore.getInstance(context);
        // A missing flag counts as false, so nothing is sent until SchemeHandler has stored flag
        // "1".
        if (!preferenceStore.getBoolean(PreferenceStore.enableUploadFlagKey, false)) {
            return;
        }
        doUpload(startUploadModel);
    }

    private void doUpload(final StartUploadModel model) {
        final Logger logger = Logger.getInstance();

        logger.info(UploadConstants.startTimeTag, "[doUpload] execute");

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new com.didi.sdk.foundation.net.NetHost()).build();

        Map<String, Object> map = new HashMap<>();

        String jobId = preferenceStore.getString(PreferenceStore.jobIdKey, "0");
        // Joins the two stored strings as name(code). For example, app version 6.1.0 and build 123
        // give "6.1.0(123)", and with neither stored the result is "()".
        String version = preferenceStore.getString(PreferenceStore.appVersionKey, "") + "(" + preferenceStore.getString(PreferenceStore.buildVersionKey, "") + ")";

        map.put("job_id", jobId);
        map.put("data", model);
        map.put("version", version);

        String content = JsonEncoder.toJson(map);

        logger.info(UploadConstants.startTimeTag, "params [job_id] = " + jobId);
        logger.info(UploadConstants.startTimeTag, "upload data" + content);

        RequestBody requestBody = RequestBody.create(jsonMediaType, content);

        Request request = new Request.Builder().url(UploadConstants.uploadUrl).post(requestBody).build();

        // The call runs on an OkHttp worker thread and this method returns at once. onResponse is
        // reached for any HTTP status because the status code is not checked.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                logger.error(UploadConstants.startTimeTag, "upload fail ---> " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                logger.info(UploadConstants.startTimeTag, "upload success ---> boot_info = " + model.toString());
            }
        });
    }

    /**
     * Class initialization creates the single instance the first time getInstance touches this
     * holder.
     */
    private static class InstanceHolder {
        private static final UploadManager instance =  new UploadManager();
    }
}
