/*
 * Singleton profile keyed to a single literal model string. Its needsWorkaround returns a constant
 * flag that is true.
 */
package com.belritra.datacapture.core;

public final class Kc704Profile extends DeviceProfile {
    public static final Kc704Profile INSTANCE = new Kc704Profile();
    private static final String pattern = "704kc";
    private static final boolean enabled = true;

    @Override
    public boolean needsWorkaround() {
        return enabled;
    }

    private Kc704Profile() {
    }

    @Override
    public String getModelPattern() {
        return pattern;
    }
}
