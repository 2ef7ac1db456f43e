/*
 * Singleton profile whose pattern is a fixed prefix followed by at least one more character. Its
 * needsWorkaround returns a constant flag that is true.
 */
package com.belritra.datacapture.core;

public final class SamsungTabS4Profile extends DeviceProfile {
    public static final SamsungTabS4Profile INSTANCE = new SamsungTabS4Profile();
    private static final String pattern = "sm-t54.+";
    private static final boolean enabled = true;

    @Override
    public boolean needsWorkaround() {
        return enabled;
    }

    private SamsungTabS4Profile() {
    }

    @Override
    public String getModelPattern() {
        return pattern;
    }
}
