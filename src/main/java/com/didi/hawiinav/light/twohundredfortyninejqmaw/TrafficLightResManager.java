/*
 * Downloads a zipped traffic-light resource bundle, unpacks it into app-private storage and
 * records in SharedPreferences that it is present. init must be called first: without a context
 * every download returns false, and without prefs nothing counts as cached and paths come back
 * empty. downloadAsync runs the work as a BackgroundRunner task and skips ids already in the
 * in-flight set. A download builds a key such as "42_res", fetches the bytes, writes them to the
 * zip folder and extracts them to a per-key folder. It then copies the result into one shared res
 * folder and marks the key done with that folder recorded; getResPath later reports which folder
 * to load from.
 */
package com.didi.hawiinav.light.twohundredfortyninejqmaw;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.hawaii.log.BackgroundRunner;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.net.NetUtil;
import com.didi.hawaii.utils.BytesFileWriter;
import com.didi.hawaii.utils.FileUtil;
import com.didi.hawaii.utils.ZipUtil;

import java.io.File;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class TrafficLightResManager {
    private static final String TAG = "TrafficLightResManager";
    /**
     * Lazily created singleton shared by all callers; see getInstance.
     */
    private static TrafficLightResManager instance;

    // 资源类型
    private final String resType = "res";

    private String url;

    private static final String ZIP_DIR = "/hwcf/trafficlight_zip/";
    private static final String UNZIP_DIR = "/hwcf/trafficlight_unzip/";
    private static final String RES_DIR = "/hwcf/trafficlight_res/";
    private static final String ZIP_SUFFIX = ".zip";

    private static final String PREFS_NAME = "didi-map-trafficlight";
    private static final String KEY_RES_PATH = "res_path";
    private Context context;
    private SharedPreferences prefs;
    /**
     * Ids with a download in progress; backed by ConcurrentHashMap so background tasks can add and
     * remove ids concurrently.
     */
    private final ConcurrentSet<Long> downloading = new ConcurrentSet<>();
    private TrafficLightResInfo info;

    private TrafficLightResManager() {
    }

    /**
     * Must run before any download or lookup; each call replaces the context, prefs and the info
     * that getResPath reads.
     */
    public void init(Context context, TrafficLightResInfo info) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.info = info;
    }

    public static TrafficLightResManager getInstance() {
        if (instance == null) {
            instance = new TrafficLightResManager();
        }
        return instance;
    }

    /**
     * True only after markDownloaded has stored the flag for this id's key; for example, id 42
     * checks "42_res".
     */
    public boolean isCached(long originId) {
        String id = buildKey(originId, resType);
        return isDownloaded(id);
    }

    public void downloadAsync(final long id, final String urL) {
        url = urL;
        BackgroundRunner.execute(new Runnable() {
            @Override
            public void run() {
                // A second request for an id already downloading is dropped with a log line, not
                // queued.
                if (downloading.contains(id)) {
                    HWLog.log(TAG, "id=" + id + " is downloading");
                    return;
                }
                downloading.add(id);
                boolean success = download(id, urL);
                // Removing the id after every attempt lets a failed id be retried by a later call.
                downloading.remove(id);
                HWLog.log(TAG, "id=" + id + "_" + resType + " has downloaded in TrafficLightManager:"+ success);
            }
        });
    }

    private boolean download(final long originId, String url) {
        String id = buildKey(originId, resType);
        return downloadAndUnzip(id, url);
    }

    private boolean downloadAndUnzip(String key, String url) {
        if (context == null) {
            HWLog.log(TAG, "traffic res context empty");
            return false;
        }
        // A key already marked done returns success without any network access.
        if (isDownloaded(key)) {
            HWLog.log(TAG, key + " has cached return");
            return true;
        }

        //只从读取上面传过来的url（每次下载用自己的url，不读会被后一次调用改写的字段）
        String zipDir = context.getFilesDir().getAbsolutePath() + ZIP_DIR;
        String unzipDir = getUnzipDir(key);

        File zipDirDir = new File(zipDir);
        try {
            NetUtil.NetResponse response = NetUtil.doGet(url);
            if (response == null) {
                return false;
            }
            byte[] bytZip = response.bytResponse;
            if (bytZip == null) {
                return false;
            }

            //解压缩之前移除
            FileUtil.delete(zipDirDir);
            // The whole zip folder and this key's unzip folder are both cleared, so files from an
            // earlier attempt never mix with the new archive.
            FileUtil.delete(new File(unzipDir));

            if (!zipDirDir.exists()) {
                if (!zipDirDir.mkdirs()) {
                    return false;
                }
            }
            // For key "42_res" this gives filesDir + "/hwcf/trafficlight_zip/42_res.zip".
            String zipPath = zipDir + key + ZIP_SUFFIX;

            File zipFile = new File(zipDir);
            if (!zipFile.exists()) {
                if (!zipFile.mkdir()) {
                    return false;
                }
            }
            int iLen = BytesFileWriter.write(bytZip, zipPath, false);
            HWLog.log(TAG, "download " + zipPath + ", length=" + iLen);
            // A write reporting zero bytes skips extraction and falls through to return false.
            if (iLen != 0) {
                boolean unzip = ZipUtil.unzip(zipPath, unzipDir);
                if (unzip) {
                    // The res folder is one fixed path for all keys, so it is wiped before copying
                    // and a new bundle replaces the previous bundle's files.
                    String targetPath = getResDir();
                    File folderFile = new File(targetPath);
                    FileUtil.delete(folderFile);
                    if (!folderFile.exists()) {
                        if (!folderFile.mkdirs()) { // 创建目标路径
                            return false;
                        }
                    }
                    File file = new File(unzipDir);
                    HWLog.log(TAG, "copy file to res native path:" + targetPath);
                    FileUtil.copyFiles(unzipDir, targetPath, targetPath);
                    FileUtil.delete(file); // 解压后删除
                    FileUtil.delete(zipFile); // 将zip删掉
                    // Marking happens only after the copy and cleanup, so an exception earlier
                    // leaves the key unmarked and a later call downloads again.
                    markDownloaded(key, targetPath);
                    HWLog.log(TAG, "unzip res suc");
                }
                return unzip;
            }
        } catch (Exception e) {
            // Any exception from network, file or unzip work is logged and turned into a false
            // result.
            HWLog.log(TAG, "download error = " + e);
        }

        return false;
    }

    /**
     * A missing prefs or an unknown key both count as not downloaded.
     */
    private boolean isDownloaded(String key) {
        if (null == prefs) {
            return false;
        }
        return prefs.getBoolean(key, false);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so
     * isDownloaded sees the flag immediately.
     */
    private void markDownloaded(String key, String targetPath) {
        if (null == prefs) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, true);
        editor.putString(KEY_RES_PATH, targetPath);
        editor.apply();
    }

    /**
     * Returns the fixed res folder when the key for info.id is marked done. Otherwise it falls
     * back to the last stored path, or "" when none was stored or prefs is missing.
     */
    public String getResPath() {
        if (info == null) {
            return null != prefs ? prefs.getString(KEY_RES_PATH, "") : "";
        }
        String id = buildKey(info.id, resType);
        if (isDownloaded(id)) {
            return getResDir();
        } else {
            return null != prefs ? prefs.getString(KEY_RES_PATH, "") : "";
        }
    }

    /**
     * Key "42_res" maps to filesDir + "/hwcf/trafficlight_unzip/42_res/"; returns "" without a
     * context.
     */
    private String getUnzipDir(String key) {
        if (context == null) {
            return "";
        }
        return context.getFilesDir().getAbsolutePath() + UNZIP_DIR + key + File.separator;
    }

    private String getResDir() {
        if (context == null) {
            return "";
        }
        return context.getFilesDir().getAbsolutePath() + RES_DIR;
    }

    /**
     * Joins id and type with an underscore, so id 42 and type "res" give "42_res"; this string is
     * both the prefs flag key and the zip and unzip folder name.
     */
    private String buildKey(long originId, String type) {
        return originId + "_" + type;
    }

    /**
     * Minimal concurrent set over ConcurrentHashMap keys; contains is not overridden, so
     * AbstractCollection answers it by walking the key iterator.
     */
    private static class ConcurrentSet<T> extends AbstractSet<T> {

        private final ConcurrentMap<T, Boolean> map = new ConcurrentHashMap<T, Boolean>();

        @Override
        public boolean add(T object) {
            // Returns true only when the element was absent; adding it again keeps one entry, and
            // a null element makes ConcurrentHashMap throw NullPointerException.
            return null == map.put(object, Boolean.TRUE);
        }

        @Override
        public boolean remove(Object object) {
            return null != map.remove(object);
        }

        @Override
        public Iterator<T> iterator() {
            return map.keySet().iterator();
        }

        @Override
        public int size() {
            return map.size();
        }
    }
}
