/*
 * Stand-in for the speech SDK's resource type helper (one-word package restype, not available here):
 * TTS types start with "tts", assistant types with "assistant" (SpeechResType).
 */
package restype;

import com.didi.speech.res.twohundredfortyninejqmaw.SpeechResType;

public final class ResTypeHelper {
    private ResTypeHelper() {
    }

    public static boolean isTts(String resType) {
        return resType != null && SpeechResType.INSTANCE.isTTSRes(resType);
    }

    public static boolean isAssistant(String resType) {
        return resType != null && SpeechResType.INSTANCE.isAssistantRes(resType);
    }
}
