/*
 * Singleton profile whose pattern takes an optional leading word, then a fixed prefix and at least
 * one more character. Its needsWorkaround returns the constant true.
 */
package com.belritra.datacapture.core;

public final class HuaweiVnsProfile extends DeviceProfile {
    public static final HuaweiVnsProfile INSTANCE = new HuaweiVnsProfile();
    private static final String pattern = "(?:huawei )?(?:vns-l).+";
    private static final boolean enabled = true;

    @Override
    public boolean needsWorkaround() {
        return enabled;
    }

    private HuaweiVnsProfile() {
    }

    @Override
    public String getModelPattern() {
        return pattern;
    }
}
