/*
 * Singleton profile for one literal model string that contains a space. Its getOverrides returns
 * quirks, a copy of the inherited overrides built once when the class loads.
 */
package com.belritra.datacapture.core;

public final class HtcOneXProfile extends DeviceProfile {
    private static final String pattern = "htc one x";
    private static final CameraOverrides quirks;
    public static final HtcOneXProfile INSTANCE = new HtcOneXProfile();

    @Override
    public CameraOverrides getOverrides() {
        return quirks;
    }

    private HtcOneXProfile() {
    }

    @Override
    public String getModelPattern() {
        return pattern;
    }

    // Copy of the inherited overrides with selected values changed.
    static {
        quirks = CameraOverrides.copy(INSTANCE.defaultOverrides(), true, 0.0f, false, false, 0, 122);
    }

    /**
     * Calls super.getOverrides because this class's override returns quirks, which is still null
     * while the static block is running.
     */
    private CameraOverrides defaultOverrides() {
        return super.getOverrides();
    }
}
