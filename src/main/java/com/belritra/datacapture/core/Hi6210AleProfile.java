/*
 * Singleton profile whose pattern accepts either one literal code, or a fixed prefix followed by
 * at least one more character. It makes needsWorkaround return the constant true.
 */
package com.belritra.datacapture.core;

public final class Hi6210AleProfile extends DeviceProfile {
    public static final Hi6210AleProfile INSTANCE = new Hi6210AleProfile();
    private static final String pattern = "(?:hi6210sft)|(?:(?:ale-).+)";
    private static final boolean enabled = true;

    @Override
    public boolean needsWorkaround() {
        return enabled;
    }

    private Hi6210AleProfile() {
    }

    @Override
    public String getModelPattern() {
        return pattern;
    }
}
