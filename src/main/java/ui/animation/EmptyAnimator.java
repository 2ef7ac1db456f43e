/*
 * Passes a null view to BaseAnimator; only subclasses or the package can construct it.
 */
package ui.animation;

import android.view.View;

public class EmptyAnimator extends BaseAnimator<View> {

    protected EmptyAnimator() {
        super(null);
    }
}
