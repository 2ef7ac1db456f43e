/*
 * Base class for view animators. At construction it reads an interpolator and three durations from
 * the view's context through ThemeAttributes. Each read has a fallback: an interpolator built from
 * (0, 0, 0, 1), and durations of 300, 150 and 100. Subclasses use the view and the durations as
 * protected final fields.
 */
package ui.animation;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import app.resources2.AttrRes;
import interpolation.Interpolators;

public abstract class BaseAnimator<V extends View> {

    protected final V view;
    
    private final TimeInterpolator interpolator;
    
    protected final int defaultDuration;
    
    protected final int mediumDuration;
    
    protected final int shortDuration;

    public BaseAnimator(V view) {
        this.view = view;
        final Context context = view.getContext();
        interpolator = ThemeAttributes.getInterpolator(context, AttrRes.interpolator, Interpolators.createInterpolator(0.0F, 0.0F, 0.0F, 1.0F));
        defaultDuration = ThemeAttributes.getInt(context, AttrRes.defaultDuration, 300);
        mediumDuration = ThemeAttributes.getInt(context, AttrRes.mediumDuration, 150);
        shortDuration = ThemeAttributes.getInt(context, AttrRes.shortDuration, 100);
    }
}
