/*
 * Stand-in for the upgrade SDK's download notification (notification.NotificationHelper, maker
 * internal): a progress notification while downloading and a tap-to-install one when done. Texts and icon
 * come from UpgradeConfig.notifyParamsProvider when set.
 */
package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.didichuxing.upgrade.sdk.UpgradeConfig;

import z40.FileUtils;

public final class NotificationHelper {
    private static final NotificationHelper INSTANCE = new NotificationHelper();
    private static final String CHANNEL = "upgrade_sdk";
    private static final int ID = 0x5a9;

    public static NotificationHelper getInstance() {
        return INSTANCE;
    }

    private Notification.Builder builder(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_LOW));
            b = new Notification.Builder(context, CHANNEL);
        } else {
            b = new Notification.Builder(context);
        }
        UpgradeConfig.IGetNotifyParams p = UpgradeConfig.notifyParamsProvider;
        b.setSmallIcon(p != null ? p.getIconId() : android.R.drawable.stat_sys_download);
        b.setContentTitle(p != null ? p.getTitle() : context.getApplicationInfo().loadLabel(context.getPackageManager()));
        if (p != null) b.setContentText(p.getContent());
        return b;
    }

    private void notify(Context context, Notification n) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.notify(ID, n);
    }

    public void showNotification(Context context) {
        updateProgress(context, 0);
    }

    public void updateProgress(Context context, int progress) {
        notify(context, builder(context).setOngoing(true).setProgress(100, progress, false).build());
    }

    public void showPatchedNotification(Context context, String path) {
        PendingIntent pi = PendingIntent.getActivity(context, 0, FileUtils.installIntent(context, path),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notify(context, builder(context).setAutoCancel(true).setContentIntent(pi).build());
    }

    public void cancelNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancel(ID);
    }
}
