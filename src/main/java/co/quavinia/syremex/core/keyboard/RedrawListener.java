/*
 * Forwards a custom spacebar style's redraw callback to its KeyboardPanel by calling
 * postInvalidate on that panel.
 */
package co.quavinia.syremex.core.keyboard;

public final class RedrawListener implements SpacebarStyle.Custom.Listener {

    public final KeyboardPanel panel;

    public RedrawListener(KeyboardPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void redraw() {
        this.panel.postInvalidate();
    }
}
