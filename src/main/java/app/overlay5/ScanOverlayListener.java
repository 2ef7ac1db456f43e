/*
 * Subtype of ViewStateListener that adds no members of its own.
 */
package app.overlay5;

public interface ScanOverlayListener extends ViewStateListener {
}
