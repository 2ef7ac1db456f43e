/*
 * Singleton profile for one literal model string whose getOverrides returns a fixed copy of the
 * inherited overrides with six arguments replaced.
 */
package com.belritra.datacapture.core;

public final class Ct40Profile extends DeviceProfile {
    private static final String pattern = "ct40";
    private static final CameraOverrides quirks;
    public static final Ct40Profile INSTANCE = new Ct40Profile();

    @Override
    public CameraOverrides getOverrides() {
        return quirks;
    }

    private Ct40Profile() {
    }

    @Override
    public String getModelPattern() {
        return pattern;
    }

    // Copy of the inherited overrides with selected values changed.
    static {
        // This block must stay after the INSTANCE field, because static initialisers run in
        // textual order and INSTANCE would otherwise still be null.
        quirks = CameraOverrides.copy(INSTANCE.defaultOverrides(), false, 0.0f, false, true, 0, 95);
    }

    private CameraOverrides defaultOverrides() {
        return super.getOverrides();
    }
}
