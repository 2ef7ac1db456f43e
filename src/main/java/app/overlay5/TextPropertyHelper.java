/*
 * The method names don't match the calls: setNormalText shows a popup and setBoldText hides one,
 * each on the ScanOverlayController the target is cast to, passing the flag and group id with a
 * no-op callback.
 */
package app.overlay5;

public abstract class TextPropertyHelper {
    public static void setNormalText(PropertyTarget target, boolean text, String groupId) {
        ((ScanOverlayController)target).showPopup(text, groupId, NoOpAction.INSTANCE);
    }

    public static void setBoldText(PropertyTarget target, boolean text, String groupId) {
        ((ScanOverlayController)target).hidePopup(text, groupId, NoOpLambda.INSTANCE);
    }
}
