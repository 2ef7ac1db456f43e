/*
 * Singleton profile whose pattern is an alternation of five exact model codes. Its needsWorkaround
 * returns a constant flag that is true.
 */
package com.belritra.datacapture.core;

public final class TaProfile extends DeviceProfile {
    public static final TaProfile INSTANCE = new TaProfile();
    private static final String pattern = "ta-1043|ta-1045|ta-1054|ta-1050|ta-1068";
    private static final boolean enabled = true;

    @Override
    public boolean needsWorkaround() {
        return enabled;
    }

    private TaProfile() {
    }

    @Override
    public String getModelPattern() {
        return pattern;
    }
}
