/*
 * Segment variant that owns its own ReferenceQueue. expungeEntries passes that queue to
 * drainReferenceQueue, while expungeStale empties it without processing anything, and asEntry
 * returns the segment itself.
 */
package com.belritra.datacapture.core;

import java.lang.ref.ReferenceQueue;

final class ReferenceQueueEntry extends Segment {

    /**
     * This queue is created together with the segment and is never replaced, because the field is
     * final.
     */
    final ReferenceQueue queue = new ReferenceQueue();

    ReferenceQueueEntry(ReferenceMap map, int i) {
        super(map, i);
    }

    // Discards all pending references without processing them.
    @Override
    final void expungeStale() {
        ReferenceQueue referenceQueue = this.queue;
        while (referenceQueue.poll() != null) {
        }
    }

    @Override
    final void expungeEntries() {
        drainReferenceQueue(this.queue);
    }

    @Override
    final Segment asEntry() {
        return this;
    }
}
