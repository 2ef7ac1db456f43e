/*
 * Singleton profile matched by several alternative model codes. It selects AUTO focus, reports
 * isTablet as true and returns the constant enabled flag from isEnabled.
 */
package com.belritra.datacapture.core;

import com.belritra.datacapture.core.internal.module.source.NativeFocusStrategy;

public final class SamsungA52Profile extends DeviceProfile {
    public static final SamsungA52Profile INSTANCE = new SamsungA52Profile();
    /**
     * Each optional group lets a code match with or without the trailing suffix. The final
     * alternative accepts its code with or without a trailing 1.
     */
    private static final String pattern = "sm-a525f(/ds)?|sm-a525m(/ds)?|sm-a526b(/ds)?|sm-a5260|sm-a526w|sm-a526u1?";
    private static final boolean enabled = true;

    @Override
    public NativeFocusStrategy getFocusStrategy() {
        return NativeFocusStrategy.AUTO;
    }

    @Override
    public boolean isTablet() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    private SamsungA52Profile() {
    }

    @Override
    public String getModelPattern() {
        return pattern;
    }
}
