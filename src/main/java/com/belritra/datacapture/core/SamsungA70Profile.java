/*
 * Singleton profile whose pattern is a fixed prefix followed by at least one more character. Its
 * needsWorkaround returns the constant true.
 */
package com.belritra.datacapture.core;

public final class SamsungA70Profile extends DeviceProfile {
    public static final SamsungA70Profile INSTANCE = new SamsungA70Profile();
    private static final String pattern = "sm-a705.+";
    private static final boolean enabled = true;

    @Override
    public boolean needsWorkaround() {
        return enabled;
    }

    private SamsungA70Profile() {
    }

    @Override
    public String getModelPattern() {
        return pattern;
    }
}
