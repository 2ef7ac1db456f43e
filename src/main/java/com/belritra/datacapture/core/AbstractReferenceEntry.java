/*
 * Stateless abstract base whose public int constructor ignores its argument and delegates to the
 * private one.
 */
package com.belritra.datacapture.core;

public abstract class AbstractReferenceEntry {
    public AbstractReferenceEntry(int i) {
        this();
    }

    private AbstractReferenceEntry() {
    }
}
