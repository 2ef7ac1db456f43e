/*
 * Map.Entry base whose toString casts itself to KeyValueEntry and prints key=value from that
 * entry's fields.
 */
package com.belritra.datacapture.core;

import java.util.Map;

abstract class AbstractMapEntry implements Map.Entry {
    AbstractMapEntry() {
    }

    @Override
    public final String toString() {
        KeyValueEntry entry = (KeyValueEntry) this;
        return entry.key + "=" + entry.value;
    }
}
