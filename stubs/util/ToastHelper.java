/*
 * Stand-in for the upgrade SDK's toast helper (util.ToastHelper, maker internal): a short Toast on the
 * main thread.
 */
package util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastHelper {
    private static final ToastHelper INSTANCE = new ToastHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ToastHelper getInstance() {
        return INSTANCE;
    }

    public void showToast(final Context context, final String text) {
        if (context == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
