/*
 * Stand-in for the upgrade SDK's downloader (mz.ScanConfig, renamed maker internal): downloads the url
 * over okhttp (host setting NetHost applies) into files/upgrade/<savePath> on a background thread,
 * reporting progress in savePath steps; release() cancels a running download.
 */
package mz;

import android.content.Context;

import com.didi.sdk.foundation.net.NetHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import oz.DownloadParams;

public class ScanConfig {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(new NetHost())
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    private final Context context;
    private volatile Call call;
    private volatile boolean released;

    public ScanConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public void start(final DownloadParams params) {
        released = false;
        new Thread("UpgradeSDK-download") {
            @Override
            public void run() {
                download(params);
            }
        }.start();
    }

    private void download(DownloadParams params) {
        File dir = new File(context.getFilesDir(), "upgrade");
        dir.mkdirs();
        String name = params.savePath == null || params.savePath.isEmpty() ? "download.apk" : params.savePath;
        File target = new File(dir, name);
        File temp = new File(dir, name + ".tmp");
        try {
            call = CLIENT.newCall(new Request.Builder().url(params.url).get().build());
            try (Response response = call.execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    if (params.listener != null) params.listener.onFailed(new Exception("http " + response.code()), response.code());
                    return;
                }
                long total = response.body().contentLength();
                int steps = params.progressStep <= 0 ? 100 : params.progressStep;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buf = new byte[16 * 1024];
                    long done = 0;
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        if (released) {
                            if (params.listener != null) params.listener.onCancel();
                            return;
                        }
                        out.write(buf, 0, n);
                        done += n;
                        if (total > 0 && params.listener != null) {
                            params.listener.onProgress((int) (done * steps / total) * 100 / steps);
                        }
                    }
                }
            }
            if (target.exists()) target.delete();
            if (!temp.renameTo(target)) throw new java.io.IOException("rename failed");
            if (params.listener != null) params.listener.onFinished(target);
        } catch (Throwable e) {
            temp.delete();
            if (params.listener != null) {
                if (released) params.listener.onCancel();
                else params.listener.onFailed(e, 1);
            }
        }
    }

    public void release() {
        released = true;
        Call c = call;
        if (c != null) c.cancel();
    }
}
