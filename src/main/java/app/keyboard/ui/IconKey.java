/*
 * Abstract base for keyboard keys that holds a single final Icon, set at construction.
 */
package app.keyboard.ui;

import co.quavinia.syremex.core.keyboard.Icon;

public abstract class IconKey {
    public final Icon icon;

    public IconKey(Icon icon) {
        this.icon = icon;
    }

    public IconKey(Icon icon, int marker) {
        this(icon);
    }
}
