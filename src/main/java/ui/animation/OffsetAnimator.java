/*
 * Adds start, end and bottom offsets to BaseAnimator's timing, read once from the view's
 * resources. getDimension returns them in pixels, so 8dp at density 2.0 gives 16.0.
 */
package ui.animation;

import android.content.res.Resources;
import android.view.View;

import app.resources2.DimenRes;

public class OffsetAnimator extends BaseAnimator<View> {

    private final float offsetStart;

    private final float offsetEnd;

    private final float offsetBottom;

    public OffsetAnimator(View view) {
        super(view);
        final Resources resources = view.getResources();
        offsetStart = resources.getDimension(DimenRes.offsetStart);
        offsetEnd = resources.getDimension(DimenRes.offsetEnd);
        offsetBottom = resources.getDimension(DimenRes.offsetBottom);
    }
}
