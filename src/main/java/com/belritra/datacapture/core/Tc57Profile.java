/*
 * Singleton profile matched by an upper-case prefix with any suffix, including none. It makes
 * isEnabled return true.
 */
package com.belritra.datacapture.core;

public final class Tc57Profile extends DeviceProfile {
    public static final Tc57Profile INSTANCE = new Tc57Profile();
    private static final String pattern = "TC57.*";

    @Override
    public boolean isEnabled() {
        return true;
    }

    private Tc57Profile() {
    }

    @Override
    public String getModelPattern() {
        return pattern;
    }
}
