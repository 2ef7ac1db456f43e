/*
 * Picks a voice trigger for the keyboard service once, at construction, and owns a broadcast
 * receiver for connectivity changes. selectTrigger tries the input-method route before the
 * recognizer route. It keeps each trigger it creates in a field, so repeated calls reuse the same
 * instances. isNetworkConnected queries ConnectivityManager directly and does not depend on the
 * receiver.
 */
package app.voice;

import android.content.Context;
import android.content.IntentFilter;
import android.inputmethodservice.InputMethodService;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import co.quavinia.syremex.core.keyboard.KeyboardService;

/**
 * Chooses the voice input trigger for the keyboard service and tracks network connectivity.
 */
public final class VoiceInputController {

    public final InputMethodService service;

    /**
     * Null when neither route was available at construction, so callers must check before use.
     */
    public VoiceTrigger trigger;

    public VoiceImeSwitcher imeTrigger;

    public VoiceIntentTrigger intentTrigger;

    public ConfigListener connectivityReceiver;

    public VoiceInputController(KeyboardService keyboardService) {

        this.service = keyboardService;

        trigger = selectTrigger();

    }

    /**
     * Prefers switching to a voice input method, falls back to the recognition service, or returns
     * null when neither is available.
     */
    public final VoiceTrigger selectTrigger() {

        if (VoiceImeSwitcher.isVoiceInputAvailable(service)) {
            // Created once and kept, so later calls return the same instance while this route
            // stays available.
            if (imeTrigger == null)
                imeTrigger = new VoiceImeSwitcher(service);
            return imeTrigger;

        } else if (VoiceIntentTrigger.isVoiceRecognizerAvailable(service)) {
            if (intentTrigger == null)
                intentTrigger = new VoiceIntentTrigger(service);
            return intentTrigger;

        } else
            return null;
    }

    public final void registerConnectivityReceiver(ProtoIterator offer) {

        this.connectivityReceiver = new ConfigListener(offer);
        IntentFilter connectivityIntentFilter = new IntentFilter();
        connectivityIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver gets CONNECTIVITY_ACTION broadcasts until unregisterConnectivityReceiver
        // runs.
        service.registerReceiver(connectivityReceiver, connectivityIntentFilter);

    }

    public final boolean isNetworkConnected() {
        try {
            final ConnectivityManager connectivityManager =
                    (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

            return activeNetwork != null && activeNetwork.isConnected();
        } catch (SecurityException e) {
            // A SecurityException, such as one from a missing network-state permission, is treated
            // as connected rather than disconnected.
            return true;
        }
    }

    public final void unregisterConnectivityReceiver() {

        if (connectivityReceiver != null) {
            service.unregisterReceiver(connectivityReceiver);
            // Cleared so that a repeated call does nothing, because unregistering a receiver that
            // is no longer registered throws IllegalArgumentException.
            connectivityReceiver = null;
        }
    }

}
