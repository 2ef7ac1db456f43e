/*
 * Contract for a value holder: read the value or clear it, reach the entry that owns it, and copy
 * it for a new queue and entry.
 */
package com.belritra.datacapture.core;

import java.lang.ref.ReferenceQueue;

interface ValueReference {
    void clear();

    ValueReference copyFor(ReferenceQueue referenceQueue, InternalEntry entry);

    Object get();

    HashEntry getEntry();
}
