/*
 * Declares the Java side of a native overlay for a NativeDorviFen mode. The abstract class is the
 * contract, and its nested CppProxy implements each method by passing its stored native handle to
 * a matching native call. Instances come from the static native create factory, so Java code never
 * builds the proxy itself. All overlay settings live on the native side, and nothing is cached in
 * Java.
 */
package com.belritra.datacapture.label.internal.module.ui.overlay;

import com.belritra.datacapture.core.internal.sdk.capture.NativeFeatureAvailability;
import com.belritra.datacapture.core.internal.sdk.ui.overlay.NativeDataCaptureOverlay;
import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.belritra.datacapture.label.internal.module.capture.NativeDorviFen;
import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated()
public abstract class NativeDorviFenAdvancedOverlay {
    /**
     * Asks the overlay whether scan area guides are set to be shown.
     */
    public abstract boolean getShouldShowScanAreaGuides();

    /**
     * Set whether to show scan area guides.
     */
    public abstract void setShouldShowScanAreaGuides(boolean shouldShowScanAreaGuides);

    /**
     * Returns the overlay as the general NativeDataCaptureOverlay type, which is what code that
     * works with any overlay expects; the conversion is done natively from the handle.
     */
    public abstract NativeDataCaptureOverlay asDataCaptureOverlay();

    /**
     * The capture context this reads from is not held by this class, so the whole lookup of AR
     * feature availability happens in native code.
     */
    public abstract NativeFeatureAvailability requireArFeatureAvailabilityFromContext();

    /**
     * Factory method for creating an overlay.
     */
    public static native NativeDorviFenAdvancedOverlay create(NativeDorviFen mode);

    /**
     * Proxy for an overlay object held in native memory; each override forwards to a private
     * native method with nativeRef as its first argument.
     */
    @DjinniGenerated
    public static final class CppProxy extends com.belritra.datacapture.label.internal.module.ui.overlay.NativeDorviFenAdvancedOverlay
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused with a RuntimeException before the field is set or
            // registered, so every proxy that exists holds a non-zero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registering with NativeObjectManager ties the release of the native object to this
            // proxy, so the handle must not be freed by other code while the proxy is still in
            // use.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and keyed only by the handle, so it can be called without a live proxy instance.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public boolean getShouldShowScanAreaGuides()
        {
            return native_getShouldShowScanAreaGuides(this.nativeRef);
        }
        private native boolean native_getShouldShowScanAreaGuides(long _nativeRef);

        @Override
        public void setShouldShowScanAreaGuides(boolean scanAreaGuidesEnabled)
        {
            // The flag is passed through unchanged and is not stored in Java, so a later
            // getShouldShowScanAreaGuides call asks native code again.
            native_setShouldShowScanAreaGuides(this.nativeRef, scanAreaGuidesEnabled);
        }
        private native void native_setShouldShowScanAreaGuides(long _nativeRef, boolean scanAreaGuidesEnabled);

        @Override
        public NativeDataCaptureOverlay asDataCaptureOverlay()
        {
            return native_asDataCaptureOverlay(this.nativeRef);
        }
        private native NativeDataCaptureOverlay native_asDataCaptureOverlay(long _nativeRef);

        @Override
        public NativeFeatureAvailability requireArFeatureAvailabilityFromContext()
        {
            return native_requireArFeatureAvailabilityFromContext(this.nativeRef);
        }
        private native NativeFeatureAvailability native_requireArFeatureAvailabilityFromContext(long _nativeRef);
    }
}
