/*
 * Forwards a result flag and string to a PopupController by casting it to PopupContainer and
 * calling show, hide or flash. Each call passes its own shared action instance.
 */
package app.overlay5;

public abstract class ResultDispatcher {

    /**
     * Throws ClassCastException when the controller is not a PopupContainer; the other two methods
     * cast the same way.
     */
    public static void invokeFirst(PopupController theController, boolean resultPending, String scanResult) {
        ShowAction action = ShowAction.INSTANCE;
        ((PopupContainer) theController).show(resultPending, scanResult, action);
    }

    public static void invokeSecond(PopupController theController, boolean resultPending, String scanResult) {
        ResetAction2 action = ResetAction2.INSTANCE;
        ((PopupContainer) theController).hide(resultPending, scanResult, action);
    }

    public static void invokeThird(PopupController theController, boolean resultPending, String scanResult) {
        NoOpAction2 action = NoOpAction2.INSTANCE;
        ((PopupContainer) theController).flash(resultPending, scanResult, action);
    }
}
