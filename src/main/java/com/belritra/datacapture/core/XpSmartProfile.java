/*
 * Singleton profile whose pattern is a capturing group alternating two literal codes, one of which
 * contains a space. Its needsWorkaround returns the constant true.
 */
package com.belritra.datacapture.core;

public final class XpSmartProfile extends DeviceProfile {
    public static final XpSmartProfile INSTANCE = new XpSmartProfile();
    private static final String pattern = "(xp7700|smart-ex 201)";
    private static final boolean enabled = true;

    @Override
    public boolean needsWorkaround() {
        return enabled;
    }

    private XpSmartProfile() {
    }

    @Override
    public String getModelPattern() {
        return pattern;
    }
}
