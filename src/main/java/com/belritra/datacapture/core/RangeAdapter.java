package com.belritra.datacapture.core;

import Ed.c_2;

import android.util.Range;

public final class RangeAdapter implements c_2 {

    /**
     * Android Range is immutable, so the bounds this adapter returns never change.
     */
    final Range range;

    RangeAdapter(Range range) {
        this.range = range;
    }

    // Lower bound of the wrapped range.
    @Override
    public final Comparable b() {
        return this.range.getLower();
    }

    // Upper bound of the wrapped range.
    @Override
    public final Comparable f() {
        return this.range.getUpper();
    }

    @Override
    public final boolean isEmpty() {
        return c_2.a_2.a(this);
    }
}
