/*
 * Callback interface for pointer movement, for presses recorded with label, sound, position and
 * timing, and for press timings alone.
 */
package app.keyboard.ui;

import android.graphics.PointF;

import co.quavinia.syremex.core.api.PressPosition;

public interface GestureListener {

    void onPointerMoved(PointF point);

    void onPressRecorded(String label, String sound, PressPosition pressPosition, long startTime, long endTime);

    void onPressTimed(long startTime, long endTime);
}
