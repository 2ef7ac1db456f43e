/*
 * Entry that hands its object, queue, hash and next link to WeakEntry, and keeps a separately
 * stored value set through storeValue.
 */
package com.belritra.datacapture.core;

import java.lang.ref.ReferenceQueue;

final class WeakValueEntry extends WeakEntry {

    /**
     * The field is volatile so that a value stored by one thread is visible to readers in other
     * threads without locking.
     */
    private volatile Object value = null;

    WeakValueEntry(ReferenceQueue referenceQueue, Object obj, int i, WeakValueEntry weakValueEntry) {
        super(referenceQueue, obj, i, weakValueEntry);
    }

    // Creates a copy for the given queue and next entry, keeping the current value.
    final WeakValueEntry copyEntry(ReferenceQueue referenceQueue, WeakValueEntry weakValueEntry) {
        WeakValueEntry copy = new WeakValueEntry(referenceQueue, get(), this.hash, weakValueEntry);
        // The value is copied after construction because the constructor takes no value argument,
        // so without this line the copy's value would be null.
        copy.value = this.value;
        return copy;
    }

    final void storeValue(Object obj) {
        this.value = obj;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
