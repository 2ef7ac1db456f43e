/*
 * A single no-argument callback, run through onDismiss().
 */
package app.overlay5;

public interface DismissCallback {
    void onDismiss();
}
