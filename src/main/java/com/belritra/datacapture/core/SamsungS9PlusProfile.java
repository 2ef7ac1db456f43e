/*
 * Singleton SamsungFlagshipProfile variant matched by three alternatives; the first two accept any
 * suffix and the last is exact. It selects CONTINUOUS_UNTIL_NO_SCAN focus and makes isEnabled
 * return true.
 */
package com.belritra.datacapture.core;

import com.belritra.datacapture.core.internal.module.source.NativeFocusStrategy;

public final class SamsungS9PlusProfile extends SamsungFlagshipProfile {
    public static final SamsungS9PlusProfile INSTANCE = new SamsungS9PlusProfile();
    private static final String pattern = "sm-s901.*|sm-s906.*|sm-s908";

    @Override
    public NativeFocusStrategy getFocusStrategy() {
        return NativeFocusStrategy.CONTINUOUS_UNTIL_NO_SCAN;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    private SamsungS9PlusProfile() {
    }

    @Override
    public String getModelPattern() {
        return pattern;
    }
}
