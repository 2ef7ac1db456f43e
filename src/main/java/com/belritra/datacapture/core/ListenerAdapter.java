/*
 * Single-shot callback bridge that holds a target and an end action and reacts to one notification
 * method.
 */
package com.belritra.datacapture.core;

import Z7.d_2;

public final class ListenerAdapter implements Z7.b_2.a_2 {

    final d_2 target;

    final yd.a_2 onEnd;

    ListenerAdapter(d_2 target, yd.a_2 onEnd) {
        this.target = target;
        this.onEnd = onEnd;
    }

    // Detaches itself from the target, then runs the callback.
    @Override
    public final void a(Z7.b_2 source, boolean cancelled, float value, float velocity) {
        this.target.f(this);
        // The cancelled flag, the value and the velocity are ignored, so every notification
        // triggers the end action.
        this.onEnd.invoke();
    }
}
