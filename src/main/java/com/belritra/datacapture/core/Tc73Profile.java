/*
 * Singleton profile matched by an upper-case prefix with any suffix, including none. Its isEnabled
 * always returns true.
 */
package com.belritra.datacapture.core;

public final class Tc73Profile extends DeviceProfile {
    public static final Tc73Profile INSTANCE = new Tc73Profile();
    private static final String pattern = "TC73.*";

    @Override
    public boolean isEnabled() {
        return true;
    }

    private Tc73Profile() {
    }

    @Override
    public String getModelPattern() {
        return pattern;
    }
}
