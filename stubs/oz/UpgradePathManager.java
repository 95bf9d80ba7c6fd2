/*
 * Stand-in for the upgrade SDK's target path lookup (oz.UpgradePathManager, renamed maker internal): no
 * separate target directory is configured here, so there is no target file (the caller keeps its own).
 */
package oz;

import java.io.File;

public final class UpgradePathManager {
    private static final UpgradePathManager INSTANCE = new UpgradePathManager();
    private File targetDir;

    public static UpgradePathManager getInstance() {
        return INSTANCE;
    }

    public void setTargetDir(File dir) {
        targetDir = dir;
    }

    public File getTargetFile(String name) {
        if (targetDir == null) return null;
        return new File(targetDir, name == null || name.isEmpty() ? "upgrade.apk" : name);
    }
}
