/*
 * Stand-in for the maker's environment SDK (one-word package env), which is not available here:
 * whether the app runs as the minimal system build. This app is the full build, so it is false
 * unless set.
 */
package env;

public class SystemEnv {
    public static boolean isMinSystem = false;
}
