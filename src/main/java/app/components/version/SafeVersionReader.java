/*
 * Returns the string form of k_2.f, or null when that class cannot be loaded at runtime.
 */
package app.components.version;

import app.unsigned.k_2;

public final class SafeVersionReader {

    public static String readVersion() {
        try {
            return k_2.f.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
