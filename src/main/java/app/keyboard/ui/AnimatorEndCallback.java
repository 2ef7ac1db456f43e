/*
 * Animator listener that ignores start, repeat and cancel events and runs the given Kotlin
 * callback when the animation ends.
 */
package app.keyboard.ui;

public final class AnimatorEndCallback implements android.animation.Animator.AnimatorListener {
    // Invoked once the animation ends
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;

    @Override
    public void onAnimationStart(android.animation.Animator animator) {}

    @Override
    public void onAnimationRepeat(android.animation.Animator animator) {}

    /**
     * Nothing happens here; Android still calls onAnimationEnd after a cancel, so the callback
     * runs for cancelled animations too.
     */
    @Override
    public void onAnimationCancel(android.animation.Animator animator) {}

    public AnimatorEndCallback(kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(android.animation.Animator animation) {
        // There is no null check, so a null callback throws here when the animation ends.
        this.callback.invoke();
    }
}
