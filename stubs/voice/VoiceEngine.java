// Stand-in for the speech SDK's engine (one-word package "voice"; recogniser and synthesiser, not
// available here). Keeps its state only: resources are "ready" once downloadResources ran, the engine is
// "initialised" after initEngine, start-up params are kept, spoken texts are logged and kept.
package voice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class VoiceEngine {

    private static VoiceEngine instance;

    private boolean resourceReady;
    private boolean initialised;
    private StartupParams startupParams;
    private final List<String> spoken = new ArrayList<>();

    private VoiceEngine() {
    }

    public static synchronized VoiceEngine getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceEngine();
        }
        return instance;
    }

    public boolean isResourceReady(Context context) {
        return resourceReady;
    }

    /** Marks the resources as there and runs onDone on the main thread. */
    public void downloadResources(final Runnable onDone) {
        resourceReady = true;
        if (onDone != null) {
            new Handler(Looper.getMainLooper()).post(onDone);
        }
    }

    public void initEngine() {
        initialised = true;
    }

    public boolean isInitialised() {
        return initialised;
    }

    public void setStartupParams(StartupParams params) {
        this.startupParams = params;
    }

    public StartupParams getStartupParams() {
        return startupParams;
    }

    public void speak(String text, int priority) {
        Log.i("VoiceEngine", "speak(" + priority + "): " + text);
        spoken.add(text);
    }

    public List<String> getSpoken() {
        return new ArrayList<>(spoken);
    }

    public void stopRecord(int reason) {
        Log.i("VoiceEngine", "stopRecord reason=" + reason);
    }
}
