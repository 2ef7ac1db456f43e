/*
 * Starts voice input by switching the current input method to an enabled one that has a subtype in
 * "voice" mode and a package name starting with com.google.android. findVoiceInputMethod performs
 * that search. The availability check and startVoiceInput both call it with the hosting service's
 * InputMethodManager, so both arrive at the same choice.
 */
package app.voice;

import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.os.IBinder;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import java.util.List;

/**
 * Starts speech recognition by switching to an enabled Google input method that offers a voice
 * subtype.
 */
public final class VoiceImeSwitcher implements VoiceTrigger {
    public static boolean isVoiceInputAvailable(InputMethodService svc) {

        final InputMethodManager imm =
                (InputMethodManager) svc.getSystemService(Context.INPUT_METHOD_SERVICE);
        final InputMethodInfo imi = findVoiceInputMethod(imm);
        if (imi == null)
            return false;

        // This is true whenever a method was found, because the match came from a subtype whose
        // index was below getSubtypeCount.
        return (imi.getSubtypeCount() > 0);
    }

    public final InputMethodService svc;

    public VoiceImeSwitcher(InputMethodService service) {
        this.svc = service;
    }

    /**
     * Returns the first match in getEnabledInputMethodList order, or null when none qualifies. A
     * voice subtype in a non-matching package does not end the search; the scan just continues.
     */
    public static InputMethodInfo findVoiceInputMethod(InputMethodManager imm) {
        for (InputMethodInfo imi : imm.getEnabledInputMethodList())
            for (int i = 0; i < imi.getSubtypeCount(); i++) {
                final InputMethodSubtype ims = imi.getSubtypeAt(i);
                if ("voice".equals(ims.getMode())) {

                    if (imi.getComponent().getPackageName().startsWith("com.google.android"))
                        return imi;
                }
            }
        return null;
    }

    @Override

    public final void startVoiceInput(String callingPackage) {

        final InputMethodManager imm =
                (InputMethodManager) svc.getSystemService(Context.INPUT_METHOD_SERVICE);
        final InputMethodInfo imi = findVoiceInputMethod(imm);
        if (imi == null)
            return;

        // The token of this input method's window is passed to setInputMethodAndSubtype to
        // identify the caller.
        final IBinder token = svc.getWindow().getWindow().getAttributes().token;

        final String id = imi.getId();
        // the first shortcut subtype of the voice input method, if any
        final List<InputMethodSubtype> subtypes = imm.getShortcutInputMethodsAndSubtypes().get(imi);

        imm.setInputMethodAndSubtype(token, id,
                subtypes != null && subtypes.size() > 0 ? subtypes.get(0) : null);

    }

    @Override

    public final void onStartInputView() {
    }

}
