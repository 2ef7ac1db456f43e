/*
 * Static helpers that cast an ActionSource to ActionTarget and send it a clear action, or a toggle
 * value paired with the dismiss action.
 */
package app.overlay5;

public abstract class ActionDispatchHelper {
    /**
     * Throws ClassCastException when the source is not also an ActionTarget.
     */
    public static void dispatchClearAction(ActionSource source) {
        ((ActionTarget)source).dispatch(ClearAction.instance);
    }

    public static void dispatchToggleAction(ActionSource source, boolean value) {
        ((ActionTarget)source).dispatchToggle(value, DismissAction.instance);
    }
}
