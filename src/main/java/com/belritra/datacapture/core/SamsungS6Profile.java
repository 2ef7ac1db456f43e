/*
 * Singleton SamsungProfile variant matched by four alternatives, three of which take any suffix.
 * It overrides nothing except its pattern.
 */
package com.belritra.datacapture.core;

public final class SamsungS6Profile extends SamsungProfile {
    public static final SamsungS6Profile INSTANCE = new SamsungS6Profile();
    private static final String pattern = "sm-g925.*|404sc|sm-g928.*|sm-g987.*";

    private SamsungS6Profile() {
    }

    @Override
    public String getModelPattern() {
        return pattern;
    }
}
