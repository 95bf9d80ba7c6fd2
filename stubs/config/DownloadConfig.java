/*
 * Stand-in for the speech SDK's download configuration (one-word package config, not available
 * here): the resources to download are the list configured by the toggle
 * "Android_detect_res_download" (SpeechResConfig.getDownloadResList).
 */
package config;

import com.didi.speech.res.config.SpeechResConfig;
import com.didi.speech.res.download.DownloadModel;

import java.util.List;

public final class DownloadConfig {
    private DownloadConfig() {
    }

    public static List<DownloadModel> getModels() {
        return SpeechResConfig.INSTANCE.getDownloadResList();
    }
}
