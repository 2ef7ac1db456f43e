/*
 * Singleton SamsungProfile variant matched by one code prefix with any suffix, including none. Its
 * getOverrides returns a copy of the parent's overrides, built once.
 */
package com.belritra.datacapture.core;

public final class SamsungNote9Profile extends SamsungProfile {
    public static final SamsungNote9Profile INSTANCE = new SamsungNote9Profile();
    private static final String pattern = "sm-n950.*";
    private static final CameraOverrides quirks;

    @Override
    public CameraOverrides getOverrides() {
        return quirks;
    }

    private SamsungNote9Profile() {
    }

    @Override
    public String getModelPattern() {
        return pattern;
    }

    // Copy of the inherited overrides with selected values changed.
    static {
        // INSTANCE is already assigned at this point, because its field initialiser comes before
        // this block in source order.
        quirks = CameraOverrides.copy(INSTANCE.defaultOverrides(), false, 0.0f, false, false, 0, 125);
    }

    private CameraOverrides defaultOverrides() {
        return super.getOverrides();
    }
}
