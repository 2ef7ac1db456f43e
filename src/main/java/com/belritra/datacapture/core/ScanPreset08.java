/*
 * Singleton ScanToggle constructed with the arguments 0.8f and 0.
 */
package com.belritra.datacapture.core;

public final class ScanPreset08 extends ScanToggle {
    public static final ScanPreset08 INSTANCE = new ScanPreset08();

    private ScanPreset08() {
        super(0.8f, 0);
    }
}
