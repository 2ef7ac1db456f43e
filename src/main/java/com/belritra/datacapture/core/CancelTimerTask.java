/*
 * TimerTask that cancels the operation it was built with each time a Timer runs it.
 */
package com.belritra.datacapture.core;

import java.util.TimerTask;

public final class CancelTimerTask extends TimerTask {
    final CancellableOperation owner;

    public CancelTimerTask(CancellableOperation operation) {
        this.owner = operation;
    }

    @Override
    public final void run() {
        this.owner.cancel();
    }
}
