/*
 * Singleton profile for one literal model code. Its only behavioural override makes isTablet
 * return true.
 */
package com.belritra.datacapture.core;

public final class SamsungJ3Profile extends DeviceProfile {
    public static final SamsungJ3Profile INSTANCE = new SamsungJ3Profile();
    private static final String pattern = "sm-j327";

    @Override
    public boolean isTablet() {
        return true;
    }

    private SamsungJ3Profile() {
    }

    @Override
    public String getModelPattern() {
        return pattern;
    }
}
