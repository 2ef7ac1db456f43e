/*
 * Callback contract that a BraleNorView reports to: it re-declares four BraleNorCallbacks events
 * and adds lifecycle, torch, zoom and tap notifications.
 */
package com.belritra.datacapture.barcode.internal.module.find.ui;

import callbacks.BraleNorCallbacks;
import events.SettingsEvent;
import guidance.GuidanceState;

import java.util.Collection;

import yd.l_2;

/**
 * The first four methods override BraleNorCallbacks; the remaining methods are view events
 * added by this interface.
 */
public interface BraleNorViewListener extends BraleNorCallbacks {
    @Override
    void onGuidanceChanged(GuidanceState guidanceState);

    @Override
    void onItemTapped(SettingsEvent settingsEvent);

    @Override
    void onItemsFound(Collection collection);

    @Override
    void onItemsUpdated(Collection collection, Collection otherCollection, l_2 callback);

    void onPause();

    void onResume();

    void onStart();

    void onStop();

    void setTorchOn(boolean on);

    /**
     * isCancelled is the only member here that returns a value, so the view can query cancellation
     * rather than only push events.
     */
    boolean isCancelled();

    void onFinished();

    void onReset();

    void onShutterTapped();

    void onTapped();

    void onZoomChanged(float zoom);
}
