/*
 * Adds inset and outset dimensions to BaseAnimator's timing. Both are read once from the view's
 * resources and are already converted to pixels.
 */
package ui.animation;

import android.content.res.Resources;
import android.view.View;

import app.resources2.DimenRes;

public class InsetAnimator extends BaseAnimator<View> {

    private final float inset;
    
    private final float outset;

    public InsetAnimator(View view) {
        super(view);
        final Resources resources = view.getResources();
        inset = resources.getDimension(DimenRes.inset);
        outset = resources.getDimension(DimenRes.outset);
    }
}
