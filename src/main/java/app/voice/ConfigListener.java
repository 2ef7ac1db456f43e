package app.voice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Passes connectivity broadcasts on as connected or not.
 */
public final class ConfigListener extends BroadcastReceiver {

    private final ProtoIterator offer;

    public ConfigListener(ProtoIterator offer) {
        this.offer = offer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        offer.onConnectivityChanged(!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
    }
}
