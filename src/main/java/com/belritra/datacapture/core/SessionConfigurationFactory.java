/*
 * Static pass-through that builds a camera2 SessionConfiguration from a session type, an output
 * list, an executor and a state callback. That class exists only from API level 28.
 */
package com.belritra.datacapture.core;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.params.SessionConfiguration;

import java.util.List;
import java.util.concurrent.Executor;

public final class SessionConfigurationFactory {
    public static SessionConfiguration create(int i, List list, Executor executor, CameraCaptureSession.StateCallback stateCallback) {
        return new SessionConfiguration(i, list, executor, stateCallback);
    }
}
