package app.voice;

import android.app.Service;

/**
 * Base class of the voice recognition service bound by {@link VoiceIntentTrigger}.
 */
public abstract class VoiceRecognitionService extends Service {
}
