/*
 * Passes applet links to BusinessRouter together with the context AppContextProvider gives.
 * BusinessRouter then drops and logs a null context or an empty url instead of throwing.
 */
package com.didi.sdk.business.api;

/**
 * Opens applet links through {@link BusinessRouter}, from the application context.
 */
public final class AppletNavigator {

    private static final AppletNavigator INSTANCE = new AppletNavigator();

    private AppletNavigator() {
    }

    public static AppletNavigator getInstance() {
        return INSTANCE;
    }

    public void openApplet(String url) {
        BusinessRouter.getInstance().openUrl(AppContextProvider.getInstance().getAppContext(), url);
    }

    /**
     * Opens the link whatever its jump type; the extra is not used.
     */
    public void navigate(String url, int jumpType, String extra) {
        openApplet(url);
    }
}
