/*
 * Singleton SourceProfile that passes zero to its parent constructor; the private constructor
 * leaves INSTANCE as the only instance.
 */
package com.belritra.datacapture.core;

public final class BaseSourceProfile extends SourceProfile {
    public static final BaseSourceProfile INSTANCE = new BaseSourceProfile();

    private BaseSourceProfile() {
        super(0);
    }
}
