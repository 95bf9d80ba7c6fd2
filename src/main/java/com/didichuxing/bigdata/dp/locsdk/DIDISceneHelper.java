/*
 * Two static volatile slots, written by the business side and read by strategies on any thread;
 * neither value is checked.
 */
package com.didichuxing.bigdata.dp.locsdk;

/**
 * Holds the scene the business last set and the current business code, for the strategies that
 * read them.
 */
public class DIDISceneHelper {
    private static volatile DIDIScene scene;
    /**
     * Stays at Integer.MIN_VALUE until the first call to setCurrentBizCode.
     */
    private static volatile int currentBizCode = Integer.MIN_VALUE;

    public static void setScene(DIDIScene newScene) {
        scene = newScene;
        // Logs the scene's getScene value, or null when the scene is cleared.
        LogHelper.logInfo("setScene " + (newScene != null ? newScene.getScene() : null));
    }

    public static DIDIScene getScene() {
        return scene;
    }

    public static void setCurrentBizCode(int bizCode) {
        currentBizCode = bizCode;
    }

    public static int getCurrentBizCode() {
        return currentBizCode;
    }
}
