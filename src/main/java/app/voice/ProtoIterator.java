package app.voice;

/**
 * Told when the device's network connectivity changes.
 */
public interface ProtoIterator {
    void onConnectivityChanged(boolean connected);
}
