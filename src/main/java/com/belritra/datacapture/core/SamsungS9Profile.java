/*
 * Singleton SamsungProfile variant matched by two code prefixes, each followed by any suffix. It
 * overrides only its pattern.
 */
package com.belritra.datacapture.core;

public final class SamsungS9Profile extends SamsungProfile {
    public static final SamsungS9Profile INSTANCE = new SamsungS9Profile();
    private static final String pattern = "sm-g960.*|sm-g965.*";

    private SamsungS9Profile() {
    }

    @Override
    public String getModelPattern() {
        return pattern;
    }
}
