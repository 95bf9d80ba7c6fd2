/*
 * Stand-in for the upgrade SDK's download request (oz.DownloadParams, renamed maker internal): url, the
 * file name to save as (under files/upgrade), the progress step count and the listener.
 */
package oz;

public class DownloadParams {
    public String url;
    public String savePath;
    public int progressStep = 100;
    public DownloadListener listener;

    public static class CreateParams {
        private final DownloadParams p = new DownloadParams();

        public CreateParams setDownloadListener(DownloadListener listener) {
            p.listener = listener;
            return this;
        }

        public CreateParams setProgressStep(int step) {
            p.progressStep = step;
            return this;
        }

        public CreateParams setUrl(String url) {
            p.url = url;
            return this;
        }

        public CreateParams setSavePath(String savePath) {
            p.savePath = savePath;
            return this;
        }

        public DownloadParams build() {
            return p;
        }
    }
}
