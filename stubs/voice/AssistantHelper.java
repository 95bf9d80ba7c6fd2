// Stand-in for the speech SDK's assistant helper (one-word package "voice"); keeps the context only.
package voice;

import android.content.Context;

public class AssistantHelper {

    private final Context context;

    public AssistantHelper(Context context) {
        this.context = context;
    }
}
