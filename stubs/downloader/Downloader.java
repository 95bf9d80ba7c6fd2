/*
 * Stand-in for the speech SDK's file downloader (one-word package downloader, not available here).
 * Fetches the URL as given with okhttp on okhttp's threads, writes it to saveFile (through a
 * ".part" file) and checks the file's MD5 against the expected one (hex, case ignored). A transfer
 * error, a non-2xx answer, a write error or a wrong MD5 deletes the file and reports onFailure;
 * otherwise onSuccess gets the saved path.
 */
package downloader;

import android.content.Context;

import com.xiaoju.speech.download.DownloadError;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class Downloader {
    private static OkHttpClient client;

    private final Context context;

    public Downloader(Context context) {
        this.context = context;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public void download(String url, final File saveFile, final String md5, final DownloadCallback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            callback.onFailure(new DownloadError(DownloadError.NETWORK_ERROR.code, "bad url: " + url));
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(new DownloadError(DownloadError.NETWORK_ERROR.code, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    ResponseBody body = r.body();
                    if (!r.isSuccessful() || body == null) {
                        callback.onFailure(new DownloadError(DownloadError.HTTP_ERROR.code, "http " + r.code()));
                        return;
                    }
                    File part = new File(saveFile.getAbsolutePath() + ".part");
                    File parent = saveFile.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                    } catch (IOException e) {
                        part.delete();
                        callback.onFailure(new DownloadError(DownloadError.FILE_ERROR.code, String.valueOf(e.getMessage())));
                        return;
                    }
                    String actual = md5Of(part);
                    if (actual == null || md5 == null || !actual.equalsIgnoreCase(md5.trim())) {
                        part.delete();
                        callback.onFailure(new DownloadError(DownloadError.MD5_ERROR.code,
                                "md5 mismatch: expected " + md5 + ", got " + actual));
                        return;
                    }
                    saveFile.delete();
                    if (!part.renameTo(saveFile)) {
                        part.delete();
                        callback.onFailure(new DownloadError(DownloadError.FILE_ERROR.code, "cannot save " + saveFile));
                        return;
                    }
                    callback.onSuccess(saveFile.getAbsolutePath());
                }
            }
        });
    }

    private static String md5Of(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                digest.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
