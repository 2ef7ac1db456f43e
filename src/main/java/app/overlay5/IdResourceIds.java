/*
 * Copies view ids from the generated R.id class into public static int fields, grouped as
 * containers and scan buttons, call-to-action buttons and their containers, query indicator views,
 * and scan overlay canvas, gesture and popup views. The values are taken when the class
 * initializes, not written in as literals like the sibling resource classes.
 */
package app.overlay5;

public final class IdResourceIds {

    /**
     * Non-final, so a reassignment here is seen by every later reader instead of the R.id value.
     */
    public static int idRes1 = R.id.grid_container;
    public static int idRes2 = R.id.popup_container;
    public static int idRes3 = R.id.progress_overlay;
    public static int idRes4 = R.id.scanButton;
    public static int idRes5 = R.id.capture_button;
    public static int idRes6 = R.id.stopScanButton;
    public static int idRes7 = R.id.btn_stop;

    /**
     * Dismiss, clear and query-count buttons come before three call-to-action buttons and their
     * three matching containers, in the same order.
     */
    public static int idRes8 = R.id.btn_dismiss;
    public static int idRes9 = R.id.btn_clear;
    public static int idRes10 = R.id.btn_querycount;
    public static int idRes11 = R.id.cta_button;
    public static int idRes12 = R.id.cta_button_2;
    public static int idRes13 = R.id.cta_button_3;
    public static int idRes14 = R.id.cta_button_container;
    public static int idRes15 = R.id.cta_button_container_2;
    public static int idRes16 = R.id.cta_button_container_3;

    public static int idRes17 = R.id.query_indicator_container;
    public static int idRes18 = R.id.query_indicator_stub;
    public static int idRes19 = R.id.query_indicator_text;
    public static int idRes20 = R.id.query_indicator_count_main;
    public static int idRes21 = R.id.query_indicator_count;
    /**
     * q1 to q6 fill idRes22 to idRes27 in order.
     */
    public static int idRes22 = R.id.q1;
    public static int idRes23 = R.id.q2;
    public static int idRes24 = R.id.q3;
    public static int idRes25 = R.id.q4;
    public static int idRes26 = R.id.q5;
    public static int idRes27 = R.id.q6;
    public static int idRes28 = R.id.loading_indicator;

    public static int idRes29 = R.id.scan_overlay_root;
    public static int idRes30 = R.id.markerCanvas;
    public static int idRes31 = R.id.gestureOverlay;
    public static int idRes32 = R.id.popupTextView;
    public static int idRes33 = R.id.popupViewStub;
}
