/*
 * Router handler that takes job_id and flag from an incoming request and stores them, with the app
 * and build version, in PreferenceStore once UploadManager holds a Context. UploadManager later
 * reads those values to decide whether to upload and to fill its job id and version fields.
 * Nothing is written to the callback Result.
 */
package com.didi.tools.performance.scheme;

import com.didi.drouter.router.IRouterHandler;
import com.didi.drouter.router.Request;
import com.didi.drouter.router.Result;
import com.didi.tools.performance.scheme.appctx.Logger;
import com.didi.tools.performance.scheme.appctx.PreferenceStore;
import com.didichuxing.security.safecollector.ProcessNameUtil;

public class SchemeHandler implements IRouterHandler {

    @Override
    public void handle(Request request, Result callback) {
        Logger logger = Logger.getInstance();
        logger.info(UploadConstants.startTimeTag, "scheme execute");

        String jobId = request.getString("job_id");
        String flag = request.getString("flag");

        logger.info(UploadConstants.startTimeTag, "scheme params:[job_id]= " + jobId + " [flag]= " + flag);

        // Without a Context nothing is stored and the request's values are dropped, so
        // UploadManager.setContext must run before a scheme arrives.
        if (UploadManager.getInstance().getContext() != null) {
            logger.info(UploadConstants.startTimeTag, "写入SP开始");

            PreferenceStore preferenceStore = PreferenceStore.getInstance(UploadManager.getInstance().getContext());
            String appVersionName = ProcessNameUtil.getAppVersion();
            String appVersionCode = ProcessNameUtil.getBuildVersion();

            logger.info(UploadConstants.startTimeTag, "buildVersion: " + appVersionCode);
            logger.info(UploadConstants.startTimeTag, "appVersion: " + appVersionName);

            preferenceStore.putString(PreferenceStore.appVersionKey, appVersionName);
            preferenceStore.putString(PreferenceStore.buildVersionKey, appVersionCode);
            // Only the exact string "1" enables upload; null, "0" and "true" all store false.
            preferenceStore.putBoolean(PreferenceStore.enableUploadFlagKey, "1".equals(flag));
            // A null or empty job id removes the key, so the upload later falls back to "0".
            preferenceStore.putString(PreferenceStore.jobIdKey, jobId);
        }
    }
}
