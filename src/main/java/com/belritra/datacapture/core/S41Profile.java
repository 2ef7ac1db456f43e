/*
 * Singleton profile keyed to one short literal model string. Its needsWorkaround returns a
 * constant flag that is true.
 */
package com.belritra.datacapture.core;

public final class S41Profile extends DeviceProfile {
    public static final S41Profile INSTANCE = new S41Profile();
    private static final String pattern = "s41";
    private static final boolean enabled = true;

    @Override
    public boolean needsWorkaround() {
        return enabled;
    }

    private S41Profile() {
    }

    @Override
    public String getModelPattern() {
        return pattern;
    }
}
