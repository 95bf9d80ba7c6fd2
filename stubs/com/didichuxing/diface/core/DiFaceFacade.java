// Stand-in for the maker's face-detection SDK (com.didichuxing.diface.core.DiFaceFacade). The camera and
// face detection are a device that is not available here: every detection answers not verified, so the
// caller's failure path runs.
package com.didichuxing.diface.core;

import com.didichuxing.diface.DiFace;
import com.didichuxing.diface.DiFaceConfig;
import com.didichuxing.diface.DiFaceParam;

public final class DiFaceFacade {

    private static final DiFaceFacade INSTANCE = new DiFaceFacade();

    private DiFaceConfig config;
    private String sceneId;

    private DiFaceFacade() {
    }

    public static DiFaceFacade getInstance() {
        return INSTANCE;
    }

    public void init(DiFaceConfig config) {
        this.config = config;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public DiFaceConfig getConfig() {
        return config;
    }

    public void detect(DiFaceParam param, DiFace.IDiFaceCallback callback) {
        if (callback != null) {
            callback.onResult(new DiFaceResult(DiFaceResult.CODE_NOT_VERIFIED, "face not verified"));
        }
    }
}
