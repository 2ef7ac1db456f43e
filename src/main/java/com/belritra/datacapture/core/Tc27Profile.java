/*
 * Singleton profile matched by an upper-case prefix with any suffix, including none. It makes
 * usesLegacyPath return false.
 */
package com.belritra.datacapture.core;

public final class Tc27Profile extends DeviceProfile {
    public static final Tc27Profile INSTANCE = new Tc27Profile();
    private static final String pattern = "TC27.*";

    @Override
    public boolean usesLegacyPath() {
        return false;
    }

    private Tc27Profile() {
    }

    @Override
    public String getModelPattern() {
        return pattern;
    }
}
