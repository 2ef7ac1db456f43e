/*
 * Starts voice input by binding VoiceRecognitionService through a new VoiceServiceConnection for
 * the calling package, keeping at most one binding open. isVoiceRecognizerAvailable asks the
 * PackageManager whether any activity handles the speech recognition intent. VoiceInputController
 * uses it as its fallback test.
 */
package app.voice;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.inputmethodservice.InputMethodService;
import android.os.Handler;
import android.os.IBinder;
import android.speech.RecognizerIntent;
import android.util.Log;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Starts speech recognition by binding the voice recognition service. Used when an activity for
 * {@link RecognizerIntent#ACTION_RECOGNIZE_SPEECH} is available.
 */
public final class VoiceIntentTrigger implements VoiceTrigger {
    public static boolean isVoiceRecognizerAvailable(InputMethodService svc) {

        final PackageManager pm = svc.getPackageManager();
        final List<ResolveInfo> activities =
                pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        // Passing 0 as the flags applies no MATCH_DEFAULT_ONLY filter, so any resolving activity
        // counts.
        return activities.size() > 0;

    }

    public final InputMethodService svc;

    public final VoiceServiceConnection helper;

    /**
     * Connection of the latest binding; null until the first startVoiceInput. It is unbound before
     * the next binding is made.
     */
    private VoiceServiceConnection boundConnection;

    public VoiceIntentTrigger(InputMethodService service) {

        this.svc = service;
        helper = new VoiceServiceConnection(service.getPackageName());
        Set<Character> endings = new HashSet<>();
        endings.add('.');
        endings.add('!');
        endings.add('?');
        endings.add('\n');
        new Handler();
    }

    @Override

    public final void onStartInputView() {
        Log.i("VoiceIntentApiTrigger", "#onStartInputView");
    }

    @Override

    public final void startVoiceInput(String callingPackage) {

        final IBinder token = svc.getWindow().getWindow().getAttributes().token;

        VoiceServiceConnection helper = new VoiceServiceConnection(callingPackage);

        // Unbinding first keeps only one binding at a time. Without this step, each call would add
        // another live connection to the service.
        if (boundConnection != null) {
            svc.unbindService(boundConnection);
        }
        boundConnection = helper;

        // BIND_AUTO_CREATE creates the service if needed and keeps it alive while it is bound.
        svc.bindService(
                new Intent(svc, VoiceRecognitionService.class), helper, Context.BIND_AUTO_CREATE);

    }

}
