/*
 * Singleton SamsungFlagshipProfile variant matched by five alternatives; two of them take any
 * suffix and three are exact. It selects CONTINUOUS_UNTIL_NO_SCAN focus and makes isEnabled return
 * true.
 */
package com.belritra.datacapture.core;

import com.belritra.datacapture.core.internal.module.source.NativeFocusStrategy;

public final class SamsungS21Profile extends SamsungFlagshipProfile {
    public static final SamsungS21Profile INSTANCE = new SamsungS21Profile();
    private static final String pattern = "sm-g991.*|sc-51b|scg09|sm-g998.*|sc-52b";

    @Override
    public NativeFocusStrategy getFocusStrategy() {
        return NativeFocusStrategy.CONTINUOUS_UNTIL_NO_SCAN;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    private SamsungS21Profile() {
    }

    @Override
    public String getModelPattern() {
        return pattern;
    }
}
