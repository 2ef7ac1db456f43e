/*
 * Icon-only key using the letters icon, with a shared INSTANCE available.
 */
package app.keyboard.ui;

import co.quavinia.syremex.core.keyboard.Icon;

public final class LettersKey extends IconKey {
    public static final LettersKey INSTANCE = new LettersKey();

    public LettersKey() {
        super(Icon.LETTERS, 0);
    }
}
