/*
 * Static holder shared across the process: getComponent casts the component field's value to
 * CoreComponent, and getDataCache returns the single DataCache created when the class loads.
 */
package com.belritra.datacapture.core;

import com.belritra.datacapture.core.internal.sdk.data.DataCache;

public final class ComponentHolder {

    private static final jd.m_2 component = jd.n_2.b(I7_2.a);

    private static final DataCache dataCache = new DataCache<>(Q7_2.a, Y7_2.a);

    public static final CoreComponent getComponent() {
        return (CoreComponent) component.getValue();
    }

    public static DataCache getDataCache() {
        return dataCache;
    }
}
