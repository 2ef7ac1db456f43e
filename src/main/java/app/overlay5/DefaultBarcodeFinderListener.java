/*
 * Implements BarcodeFinderListener while declaring no members of its own.
 */
package app.overlay5;

public final class DefaultBarcodeFinderListener implements BarcodeFinderListener {
    public DefaultBarcodeFinderListener() {
    }
}
