/*
 * Comparator over android.util.Size values; both arguments must be Size, or the casts fail.
 */
package com.belritra.datacapture.core;

import android.util.Size;

import java.util.Comparator;

public final class SizeAreaComparator implements Comparator {
    // Orders sizes by their pixel area.
    @Override
    public final int compare(Object obj, Object obj2) {
        Size size = (Size) obj;
        Size other = (Size) obj2;
        // The areas are int products, so 1920 by 1080 gives 2073600, and both areas then go to
        // nd.a_2.d.
        return nd.a_2.d(size.getHeight() * size.getWidth(), other.getHeight() * other.getWidth());
    }
}
