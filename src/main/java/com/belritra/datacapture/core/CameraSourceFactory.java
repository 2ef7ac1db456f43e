/*
 * Maps a NativeCameraApi value to a camera source wrapper, and each wrapper is built on the
 * default CameraExecutors. CAMERA1 unconditionally yields a Camera1SourceWrapper. CAMERA2 yields a
 * Camera2SourceWrapper only when the application context supplies a CameraManager, and otherwise
 * returns null, so callers must handle a null result.
 */
package com.belritra.datacapture.core;

import appcontext.AppContextProvider;

import android.hardware.camera2.CameraManager;

import com.belritra.datacapture.core.internal.module.source.NativeCameraApi;

import kotlin.NoWhenBranchMatchedException;

public final class CameraSourceFactory {
    public CameraSourceFactory(int i) {
        this();
    }

    public static final CameraSourceWrapper create(CameraSourceFactory factory, NativeCameraApi api) {
        CameraSourceWrapper camera2SourceWrapper;
        // A null api throws NullPointerException when the switch runs, and any constant other than
        // the two handled cases throws NoWhenBranchMatchedException.
        switch (api) {
            case CAMERA1:
                return new Camera1SourceWrapper(CameraExecutors.getDefault(), Camera1Defaults.INSTANCE);
            case CAMERA2:
                CameraManager cameraManager = AppContextProvider.INSTANCE.getContext().getSystemService(CameraManager.class);
                // Camera2 is only available when the system provides a camera manager.
                if (cameraManager != null) {
                    camera2SourceWrapper = new Camera2SourceWrapper(cameraManager, CameraExecutors.getDefault(), Camera2Capabilities.from(cameraManager));
                } else {
                    camera2SourceWrapper = null;
                }
                return camera2SourceWrapper;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    private CameraSourceFactory() {
    }
}
