/*
 * Callback for a finished scan, or a failure with two ints and a string.
 */
package app.overlay5;

public interface ScanCompletionListener {
    void onCompleted();
    void onFailed(int previousValue, int value, String thirdParam);
}
