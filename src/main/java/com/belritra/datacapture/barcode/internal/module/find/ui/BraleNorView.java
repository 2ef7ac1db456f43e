/*
 * Declares the operations a find-mode overlay view must support, with no behavior of its own. A
 * caller attaches it to a RelativeLayout and an OverlayLayout, then drives it through lifecycle
 * calls (start, pause, resume, stop), visibility and state flags, item lists and highlighting, and
 * text shown as messages, guidance or toasts. The view reports user and lifecycle events back to
 * the BraleNorViewListener passed to setListener.
 */
package com.belritra.datacapture.barcode.internal.module.find.ui;

import events.SettingsEvent;

import android.graphics.PointF;
import android.widget.RelativeLayout;

import overlay.OverlayLayout;

import com.belritra.datacapture.core.common.geometry.Anchor;
import com.belritra.datacapture.core.common.geometry.Point;
import com.belritra.datacapture.core.internal.module.ui.NativeToastHintStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface BraleNorView {
    Anchor getAnchor();

    String getMessage();

    void setMessage(String message);

    void attachToLayout(RelativeLayout relativeLayout, OverlayLayout overlayLayout);

    void setDelegate(SettingsEvent settingsEvent);

    void setListener(BraleNorViewListener braleNorViewListener);

    /**
     * This List and the Set, Map and ArrayList parameters below are raw types, so the interface
     * fixes no element type for the items.
     */
    void animateItems(List list, float progress);

    void clear();

    void dismiss();

    boolean hasFoundItems();

    void hide();

    boolean isActive();

    boolean isCollapsed();

    boolean isRunning();

    boolean isShowing();

    boolean isEnabled();

    boolean isVisible();

    void pause();

    void reset();

    void resume();

    void setAnchor(Anchor anchor);

    void setOverlay(SettingsEvent settingsEvent);

    void setAnimated(boolean animated);

    void setCollapsed(boolean collapsed);

    void setDimensions(int width, int height);

    void setEnabled(boolean enabled);

    void setHighlighted(boolean highlighted);

    void setHighlightedItems(Set set);

    void setInteractive(boolean interactive);

    void setItems(ArrayList arrayList);

    void setLabel(String label);

    void setLocked(boolean locked);

    void setPaused(boolean paused);

    void setTitle(String title);

    void setTorchVisible(boolean torchVisible);

    void setVisible(boolean visible);

    void show();

    void showGuidance(String text);

    void showToast(String message, NativeToastHintStyle nativeToastHintStyle, String identifier);

    void start();

    void stop();

    /**
     * Maps a Point from the core geometry package to an Android PointF; the interface leaves the
     * target coordinate space to the implementation.
     */
    PointF toScreenPoint(Point point);

    void updateItemStates(Map map, Set set);
}
