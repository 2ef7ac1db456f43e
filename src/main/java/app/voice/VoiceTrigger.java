package app.voice;

/**
 * Starts system voice input, either by switching the input method or through a bound recognition
 * service.
 */
public interface VoiceTrigger {
    void onStartInputView();

    /**
     * VoiceImeSwitcher ignores callingPackage; VoiceIntentTrigger passes it to its connection.
     */
    void startVoiceInput(String callingPackage);
}
