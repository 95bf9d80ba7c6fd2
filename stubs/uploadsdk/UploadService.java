/*
 * Stand-in for the upload interface of the maker's upload SDK (one-word package uploadsdk, not
 * available here), through which the newer recording SDK uploads record files.
 */
package uploadsdk;

import com.didi.sdk.audiorecorder.model.UploadResponse;

import java.util.Map;

public interface UploadService {

    void upload(String uri, Map<String, Object> info, Callback callback);

    interface Callback {
        void onSuccess(UploadResponse response);

        void onFailed();
    }
}
