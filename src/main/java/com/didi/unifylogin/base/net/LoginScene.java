/*
 * Gives each flow a fixed int that request parameters store under scene; getSceneNum and
 * getSceneId read the same field, so either one can be used.
 */
package com.didi.unifylogin.base.net;

/**
 * The scene of a passport request: which flow it belongs to. The number goes to the server with
 * every request (parameter "scene").
 */
public enum LoginScene {
    /**
     * The numbers are set explicitly, so reordering the constants does not change what is sent.
     */
    SCENE_UNDEFINED(0),
    SCENE_LOGIN(1),
    SCENE_PWD_LOGIN(2),
    SCENE_FORGETPWD(3),
    SCENE_LOGINOUT(4),
    SCENE_MFA(5);

    private final int sceneNum;

    LoginScene(int sceneNum) {
        this.sceneNum = sceneNum;
    }

    public int getSceneNum() {
        return sceneNum;
    }

    /** Same number as getSceneNum; both names are used by callers. */
    public int getSceneId() {
        return sceneNum;
    }
}
