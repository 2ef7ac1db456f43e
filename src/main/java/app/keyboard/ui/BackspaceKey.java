/*
 * Icon-only key using the backspace icon; INSTANCE gives one shared object, though the public
 * constructor still allows more.
 */
package app.keyboard.ui;

import co.quavinia.syremex.core.keyboard.Icon;

public final class BackspaceKey extends IconKey {
    public static final BackspaceKey INSTANCE = new BackspaceKey();

    public BackspaceKey() {
        super(Icon.BACKSPACE, 0);
    }
}
