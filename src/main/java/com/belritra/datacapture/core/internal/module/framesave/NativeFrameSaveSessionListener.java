/*
 * Declares the callbacks a frame-save session invokes, each receiving that session: observation
 * starting and stopping, and per-frame save success or failure, which both also carry filePathJson
 * and the frame id.
 */
package com.belritra.datacapture.core.internal.module.framesave;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

@DjinniGenerated()
public abstract class NativeFrameSaveSessionListener {
  public abstract void onObservationStarted(NativeFrameSaveSession session);

  public abstract void onObservationStopped(NativeFrameSaveSession session);

  public abstract void onFrameSaveSuccess(NativeFrameSaveSession session, String filePathJson, long frameId);

  public abstract void onFrameSaveFailure(NativeFrameSaveSession session, String filePathJson, long frameId);
}
