/*
 * Singleton profile matched by one literal model string that contains a space. Its needsWorkaround
 * returns a constant true flag.
 */
package com.belritra.datacapture.core;

public final class Pixel2Profile extends DeviceProfile {
    public static final Pixel2Profile INSTANCE = new Pixel2Profile();
    private static final String pattern = "pixel 2";
    private static final boolean enabled = true;

    @Override
    public boolean needsWorkaround() {
        return enabled;
    }

    private Pixel2Profile() {
    }

    @Override
    public String getModelPattern() {
        return pattern;
    }
}
