/*
 * Singleton profile matched by a single upper-case literal pattern. It makes usesLegacyPath return
 * false, whatever the parent would report.
 */
package com.belritra.datacapture.core;

public final class Fp5Profile extends DeviceProfile {
    public static final Fp5Profile INSTANCE = new Fp5Profile();
    private static final String pattern = "FP5";

    @Override
    public boolean usesLegacyPath() {
        return false;
    }

    private Fp5Profile() {
    }

    @Override
    public String getModelPattern() {
        return pattern;
    }
}
