/*
 * Stand-in for the upgrade SDK's built-in package lookup (resource.ResourceManager, maker internal): a
 * package shipped with the app is files/upgrade_inside/<fileKey>.apk; null when there is none.
 */
package resource;

import android.content.Context;

import java.io.File;

public final class ResourceManager {
    private static final ResourceManager INSTANCE = new ResourceManager();
    private File dir;

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        dir = new File(context.getApplicationContext().getFilesDir(), "upgrade_inside");
    }

    public File getFile(String fileKey) {
        if (dir == null || fileKey == null || fileKey.isEmpty()) return null;
        File file = new File(dir, fileKey + ".apk");
        return file.isFile() ? file : null;
    }
}
