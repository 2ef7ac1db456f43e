package app.voice;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Connection used when binding the voice recognition service; a completed connection always ends
 * in an exception.
 */
public final class VoiceServiceConnection implements ServiceConnection {

    public VoiceServiceConnection(String callingPackage) {

    }

    /**
     * A non-null binder throws ClassCastException. A null one reaches throw null, which raises
     * NullPointerException.
     */
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        CastHelper.rejectNonNull(service);
        throw null;
    }

    @Override

    public final void onServiceDisconnected(ComponentName name) {

    }

}
