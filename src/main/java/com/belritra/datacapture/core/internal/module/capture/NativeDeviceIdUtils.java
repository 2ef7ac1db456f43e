/*
 * Declares a static native call that hashes a device id string, plus a proxy subclass that holds a
 * native object handle and registers it with the native object manager as soon as it is built.
 */
package com.belritra.datacapture.core.internal.module.capture;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated()
public abstract class NativeDeviceIdUtils {
  public static native String hashDeviceId(String id);

  @DjinniGenerated()
  public static final class CppProxy extends NativeDeviceIdUtils
  {
    private final long nativeRef;
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    private CppProxy(long nativeRef)
    {
      // A zero handle is rejected before it is stored or registered, so every proxy carries a
      // nonzero handle.
      if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, nativeRef);
    }

    public static native void nativeDestroy(long nativeRef);
  }
}
