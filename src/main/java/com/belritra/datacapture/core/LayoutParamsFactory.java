/*
 * Builds ViewGroup layout parameters from ButtonSize. The int constructor ignores its argument and
 * delegates to the private one.
 */
package com.belritra.datacapture.core;

import android.view.ViewGroup;

import dimens.ButtonSize;

public final class LayoutParamsFactory {
    public LayoutParamsFactory(int i) {
        this();
    }

    // Square layout parameters with the lazily computed button size.
    public static final ViewGroup.LayoutParams create() {
        int sizeRes = ButtonSize.sizeRes;
        // Both dimensions come from the same getSize() value, which is read twice and converted
        // each time with Number.intValue.
        return new ViewGroup.LayoutParams(((Number) ButtonSize.getSize().getValue()).intValue(), ((Number) ButtonSize.getSize().getValue()).intValue());
    }

    private LayoutParamsFactory() {
    }
}
