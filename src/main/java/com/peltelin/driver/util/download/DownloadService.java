/*
 * Runs download requests one at a time on the IntentService worker thread, resuming each from the
 * bytes already in a ".tmp" file by sending an HTTP Range header. onStartCommand runs on the main
 * thread and writes the shared volatile state, and the copy loop in onHandleIntent checks it after
 * every read, so a stop or delete takes effect during a transfer. The temp path for each url is
 * saved through DownloadBroadcaster, so a later request for the same url writes into the same
 * file. Progress, completion, stop, delete and error go out as local broadcasts with
 * ACTION_PROGRESS, told apart by EXTRA_MSG_TYPE and keyed by EXTRA_DOWN_URL. On success the ".tmp"
 * suffix is removed by renaming the file.
 */
package com.peltelin.driver.util.download;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.net.NetHost;
import com.peltelin.driver.R;
import com.peltelin.driver.appctx.BroadcastManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

public class DownloadService extends IntentService {

    public DownloadService() {
        // IntentService takes a name for its worker thread, and a time-based one is used here.
        super(System.currentTimeMillis() + "");
    }

    /**
     * Every status broadcast uses this action, and receivers read EXTRA_MSG_TYPE to tell the kinds
     * apart.
     */
    public static final String ACTION_PROGRESS = "download_progress_action";
    /**
     * Stop and delete are matched ignoring case, and any other action, not just add, starts or
     * queues a download.
     */
    public static final String ACTION_ADD_TASK = "add_task";
    public static final String ACTION_DEL_TASK = "del_task";
    public static final String ACTION_STOP_TASK = "stop_task";

    public static final String EXTRA_MSG_TYPE = "msg_type";
    public static final String EXTRA_DOWN_URL = "down_url";
    public static final String EXTRA_DOWN_PARAM = "down_param";
    public static final String EXTRA_TASK_PROGRESS = "task_progress";
    public static final String EXTRA_TASK_TOTAL = "task_total";
    public static final String EXTRA_ERR_MSG = "err_msg";

    /**
     * Only progress broadcasts carry byte counts, and only error broadcasts carry EXTRA_ERR_MSG.
     */
    public static final int MSG_TYPE_PROGRESS = 1;
    public static final int MSG_TYPE_COMPLETE = 2;
    public static final int MSG_TYPE_STOP = 3;
    public static final int MSG_TYPE_ERROR = 4;
    public static final int MSG_TYPE_DELETE = 5;
    /**
     * Written on the main thread and read by the worker loop, so it is volatile.
     */
    private volatile DownloadState state = DownloadState.IDLE;
    /**
     * Set once a request has a file path, and cleared when the request ends with an error or after
     * the final state is handled.
     */
    private boolean downloading = false;

    /**
     * Stop and delete take effect at once by changing state before the intent is queued. Any other
     * action is queued without its parameters while a download runs, so handling it does nothing.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if (action.equalsIgnoreCase(ACTION_STOP_TASK)){
            this.state = DownloadState.STOP;
        } else if(action.equalsIgnoreCase(ACTION_DEL_TASK)){
            this.state = DownloadState.DELETE;
        } else {
            if (downloading){
                intent.removeExtra(EXTRA_DOWN_PARAM);
            } else {
                // Only an idle service sets RUNNING here, which also lets a request that follows a
                // finished stop or delete start again.
                this.state = DownloadState.RUNNING;
            }
        }
        lastStartId = startId;
        return super.onStartCommand(intent, flags, startId);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onHandleIntent(Intent intent) {

        // An add request that a later stop or delete overtook in the queue is dropped here, even
        // though it carries a parameter.
        if (state != DownloadState.RUNNING){
            return;
        }

        DownloadParam param = (DownloadParam) intent.getSerializableExtra(EXTRA_DOWN_PARAM);

        if (param == null) {
            return;
        }

        if (TextUtils.isEmpty(param.getUrl()) || TextUtils.isEmpty(param.getPath())){
            return;
        }

        HttpParams httpParams = new BasicHttpParams();

        HttpClient httpClient;

        String url = param.getUrl();
        HttpGet httpGet = new HttpGet(NetHost.apply(url));
        // 定义HttpClient
        httpClient = new DefaultHttpClient(httpParams);

        // A path saved for this url by an earlier run wins, so a stopped download resumes into the
        // same temp file instead of getting a new name.
        String filePath = getPath(this, url);
        if (TextUtils.isEmpty(filePath)) {
            filePath = buildTempFilePath(url, param.getPath());
        }
        if (TextUtils.isEmpty(filePath)){
            sendError(url, getString(R.string.hh_main_save_file_path_failed));
            return;
        }
        // Saved before any bytes arrive, so a stop or an error during the transfer leaves the url
        // mapped to its partial file.
        savePath(url, filePath);
        long lstart = 0;
        File tmpFile = new File(filePath);
        if (tmpFile.exists()) {
            lstart = tmpFile.length();
        }
        // The local length is the resume offset, so 1000 bytes on disk sends "bytes=1000-".
        httpGet.addHeader("Range", "bytes=" + lstart + "-");
        downloading = true;
        RandomAccessFile txd_file = null;
        InputStream is = null;
        try {
            HttpResponse httpResponse = httpClient.execute(httpGet);
            if (httpResponse.getStatusLine().getStatusCode() == 200 || httpResponse.getStatusLine().getStatusCode() == 206) {
                // 获取返回的数据
                HttpEntity entity = httpResponse.getEntity();
                // Content length covers only the remaining range. For example, 1000 bytes on disk
                // plus 3000 left gives a total of 4000.
                // A 200 answer carries the whole body, so writing starts again from byte 0.
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    lstart = 0;
                }
                // If the server sends no length, getContentLength returns -1 and the total becomes
                // one less than the offset.
                long ltotal = entity.getContentLength() + lstart;
                int len;
                byte[] bytes = new byte[1024 * 4];
                txd_file = new RandomAccessFile(filePath, "rw");
                // Trimming to the offset also empties the file when a 200 answer has reset the
                // offset to zero.
                txd_file.setLength(lstart);
                // Writes continue after the kept bytes instead of overwriting them.
                txd_file.seek(lstart);
                is = entity.getContent();
                while ((len = is.read(bytes)) > 0) {
                    // The state is checked after each read of up to 4 KB, so a stop or delete ends
                    // the transfer within one buffer.
                    if (state == DownloadState.RUNNING){
                        // Progress is counted before the write, so 1000 kept bytes plus a
                        // 4096-byte read reports 5096.
                        lstart += len;
                        sendProgress(url, lstart, ltotal);
                        txd_file.write(bytes, 0, len);
                    } else if (state == DownloadState.STOP) {
                        // The buffer already read is still written, so the file matches the
                        // reported progress and the next resume starts after it.
                        sendProgress(url, lstart + len, ltotal);
                        txd_file.write(bytes, 0, len);
                        break;
                    } else {
                        // 删除
                        break;
                    }
                }
            } else {
                // A 416 answer refuses the kept bytes' range, so the next start begins from byte 0.
                if (httpResponse.getStatusLine().getStatusCode() == 416) {
                    new File(filePath).delete();
                    removeFilePath(this, url);
                }
                sendError(url, getString(R.string.hh_main_file_io_failed));
                downloading = false;
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Connection, read and write failures keep the partial file and its saved path, so a
            // later request resumes from them.
            sendError(url, getString(R.string.hh_main_file_io_failed));
            downloading = false;
            return;
        } finally {
            // These closes also run after the returns inside the try.
            if (txd_file != null) {
                try {
                    txd_file.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (state == DownloadState.STOP){
            // The partial file and its saved path are kept for a later resume.
            sendStop(url);
        } else if (state == DownloadState.RUNNING){
            // The mapping is cleared so the next request for this url picks a fresh name.
            removeFilePath(this, url);
            // Cuts at the last ".tmp", so /dl/app.apk.tmp becomes /dl/app.apk.
            String destPath = filePath.substring(0, filePath.lastIndexOf(".tmp"));
            File destFile = new File(destPath);
            File originFile = new File(filePath);
            originFile.renameTo(destFile);
            sendComplete(url);
        } else if (state == DownloadState.DELETE){
            // The partial file and its mapping are both removed, so a new request starts from byte
            // 0.
            File file = new File(filePath);
            file.delete();
            sendDelete(url);
            removeFilePath(this, url);
        }  else {
            removeFilePath(this, url);
        }
        downloading = false;
    }

    /**
     * Sent once per buffer, and both counts include the bytes kept from earlier runs.
     */
    public void sendProgress(String url, long progress, long total){
        Intent intent = new Intent(ACTION_PROGRESS);
        intent.putExtra(EXTRA_MSG_TYPE, MSG_TYPE_PROGRESS);
        intent.putExtra(EXTRA_DOWN_URL, url);
        intent.putExtra(EXTRA_TASK_PROGRESS, progress);
        intent.putExtra(EXTRA_TASK_TOTAL, total);
        LocalBroadcastManager.getInstance(getBaseContext())
                .sendBroadcast(intent);
    }

    public void sendComplete(String url){
        Intent intent = new Intent(ACTION_PROGRESS);
        intent.putExtra(EXTRA_MSG_TYPE, MSG_TYPE_COMPLETE);
        intent.putExtra(EXTRA_DOWN_URL, url);
        LocalBroadcastManager.getInstance(getBaseContext())
                .sendBroadcast(intent);
    }

    public void sendStop(String url){
        Intent intent = new Intent(ACTION_PROGRESS);
        intent.putExtra(EXTRA_MSG_TYPE, MSG_TYPE_STOP);
        intent.putExtra(EXTRA_DOWN_URL, url);
        LocalBroadcastManager.getInstance(getBaseContext())
                .sendBroadcast(intent);
    }

    /**
     * The message is a string resource, and the url tells receivers which download failed.
     */
    public void sendError(String url, String msg){
        Intent intent = new Intent(ACTION_PROGRESS);
        intent.putExtra(EXTRA_MSG_TYPE, MSG_TYPE_ERROR);
        intent.putExtra(EXTRA_DOWN_URL, url);
        intent.putExtra(EXTRA_ERR_MSG, msg);
        LocalBroadcastManager.getInstance(getBaseContext())
                .sendBroadcast(intent);
    }

    public void sendDelete(String url){
        Intent intent = new Intent(ACTION_PROGRESS);
        intent.putExtra(EXTRA_MSG_TYPE, MSG_TYPE_DELETE);
        intent.putExtra(EXTRA_DOWN_URL, url);
        LocalBroadcastManager.getInstance(getBaseContext())
                .sendBroadcast(intent);
    }

    public static class ProgressReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

        }

    }

    private void savePath(String url, String path){
        DownloadBroadcaster.getInstance(this).savePath(url, path);
    }

    public static void removeFilePath(Context context, String url){
        DownloadBroadcaster.getInstance(context).removePath(url);
    }

    /**
     * Passes null as the second argument, and onHandleIntent treats an empty result as no saved
     * path.
     */
    public static String getPath(Context context, String url){
        return DownloadBroadcaster.getInstance(context).getPath(url, null);
    }

    /**
     * RUNNING lets the copy loop continue, STOP keeps the partial file and DELETE removes it.
     * Nothing in this class assigns IDLE after the first value.
     */
    public static enum DownloadState {
        IDLE, RUNNING, STOP, DELETE
    }

    public static final class DownloadBroadcaster extends BroadcastManager{

        private static final String KEY = "down";
        private static DownloadBroadcaster instance;
        private DownloadBroadcaster(Context context){

        }
        /**
         * Synchronized so that first calls from the main thread and the worker thread create a
         * single instance.
         */
        public static synchronized DownloadBroadcaster getInstance(Context context){
            if (instance == null) {
                instance = new DownloadBroadcaster(context);
            }
            return instance;
        }
        @Override
        protected String getKey() {
            return KEY;
        }
    }

    /**
     * Builds a temp path in the target directory from the last url segment, adding _1, _2 and so
     * on before the extension when the name or its ".tmp" is taken. It returns null when an
     * argument is empty, the directory can't be made, the url has no usable last segment, or a
     * taken name has no base or extension.
     */
    private String buildTempFilePath(String url, String path){

        // 参数非空校验
        if (TextUtils.isEmpty(url)){
            return null;
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // 保存文件的路径检测
        File pathFile = new File(path);
        if (!pathFile.exists()) {
            if (!pathFile.mkdirs()) {
                return null;
            }
        }

        // 获取url中的文件名称
        int lastIndexOf = url.lastIndexOf("/");
        String tempFilePath = null;

        if (lastIndexOf > 0 && lastIndexOf < url.length() - 2) {
            String fileName = url.substring(lastIndexOf + 1);
            if (!TextUtils.isEmpty(fileName)) {
                // The trailing separator is trimmed so the join adds only one, unless the path is
                // a single character.
                if (path.endsWith(File.separator) && path.length() > 1) {
                    path = path.substring(0, path.length() - 1);
                }
                tempFilePath = path + File.separator + fileName + ".tmp";
                File tmpFile = new File(tempFilePath);
                File destFile = new File(path + File.separator + fileName);
                if (tmpFile.exists() || destFile.exists()) {
                    String baseName = getBaseName(fileName);
                    String extension = getExtension(fileName);
                    if (TextUtils.isEmpty(baseName) || TextUtils.isEmpty(extension)){
                        return null;
                    }
                    // Tries suffixes 1 to 9999, so with app.apk taken it returns app_1.apk.tmp if
                    // neither app_1.apk nor app_1.apk.tmp exists.
                    for (int i = 1; i < MAX_SUFFIX_COUNT; i++) {
                        String candidatePath = path + File.separator + baseName + "_" + i + "." + extension + ".tmp";
                        File candidateTmpFile = new File(candidatePath);
                        File candidateDestFile = new File(path + File.separator + baseName + "_" + i + "." + extension);
                        if (!candidateTmpFile.exists() && !candidateDestFile.exists()) {
                            return candidatePath;
                        }
                    }
                }
            }
        }

        return tempFilePath;
    }

    private static final int MAX_SUFFIX_COUNT = 10000;

    private static int lastStartId = -1;

    /**
     * Returns the text before the last dot, or null when there is no dot, so app.v2.apk gives
     * app.v2 and ".apk" gives an empty string.
     */
    public String getBaseName(String fullName) {

        if (TextUtils.isEmpty(fullName)) return null;
        int lastIndexOf = fullName.lastIndexOf(".");
        String name;
        if (lastIndexOf >= 0) {
            name = fullName.substring(0, lastIndexOf);
        } else {
            return null;
        }

        return name;
    }

    /**
     * Returns the text after the last dot, or null when there is no dot or it is the last
     * character.
     */
    public String getExtension(String fullName) {
        if (TextUtils.isEmpty(fullName)) return null;

        int lastIndexOf = fullName.lastIndexOf(".");
        String extension;
        if (lastIndexOf >= 0 && lastIndexOf < fullName.length() - 1) {
            extension = fullName.substring(lastIndexOf + 1);
        } else {
            return null;
        }

        return extension;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
