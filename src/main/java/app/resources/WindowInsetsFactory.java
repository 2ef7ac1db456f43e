/*
 * Creates a new, empty WindowInsets.Builder on each call.
 */
package app.resources;

import android.view.WindowInsets;

public final class WindowInsetsFactory {

    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }
}
