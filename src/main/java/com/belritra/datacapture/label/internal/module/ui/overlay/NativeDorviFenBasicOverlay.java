/*
 * Wraps a native overlay that holds a listener, a viewfinder, a scan area guide flag and several
 * brushes for a NativeDorviFen mode. Brushes can be set at three levels: a default per
 * LabelFieldState for fields, one default for labels, and brushes for a specific field on a label
 * or for a specific label. A listener can also supply brushes on request. The static factories
 * delegate to LabelOverlayLibrary, which builds both the overlay and the three default brushes.
 * The nested CppProxy forwards every call with its native handle, so all of these settings are
 * kept natively.
 */
package com.belritra.datacapture.label.internal.module.ui.overlay;

import com.belritra.datacapture.core.internal.sdk.ui.overlay.NativeDataCaptureOverlay;
import com.belritra.datacapture.core.internal.sdk.ui.style.NativeBrush;
import com.belritra.datacapture.core.internal.sdk.ui.viewfinder.NativeViewfinder;
import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.belritra.datacapture.label.data.LabelFieldState;
import com.belritra.datacapture.label.internal.module.capture.NativeDorviFen;
import com.belritra.datacapture.label.internal.module.data.NativeCapturedLabel;
import com.belritra.datacapture.label.internal.module.data.NativeLabelField;
import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated()
public abstract class NativeDorviFenBasicOverlay {
    public abstract NativeDorviFenBasicOverlayListener getListener();

    /**
     * The listener is handed to native code, which is then able to call back into its
     * brushForField, brushForLabel and onLabelTapped methods.
     */
    public abstract void setListener(NativeDorviFenBasicOverlayListener listener);

    public abstract NativeViewfinder getViewfinder();

    /**
     * The viewfinder is stored on the native side alongside the other overlay settings; this class
     * keeps no copy.
     */
    public abstract void setViewfinder(NativeViewfinder viewfinder);

    public abstract boolean getShouldShowScanAreaGuides();

    public abstract void setShouldShowScanAreaGuides(boolean shouldShow);

    /**
     * Default field brushes are keyed by LabelFieldState, so each state has its own default and
     * the state value is passed to native code as is.
     */
    public abstract NativeBrush getDefaultFieldBrush(LabelFieldState fieldState);

    /**
     * Replaces the default for the given state only; defaults for other states keep their current
     * brushes.
     */
    public abstract void setDefaultFieldBrush(LabelFieldState fieldState, NativeBrush brush);

    public abstract NativeBrush getDefaultLabelBrush();

    public abstract void setDefaultLabelBrush(NativeBrush brush);

    /**
     * Takes the captured label along with the field, so the native side receives the pair that
     * says where this brush applies.
     */
    public abstract void setBrushForField(NativeBrush brush, NativeLabelField field, NativeCapturedLabel label);

    /**
     * Per-label counterpart of setDefaultLabelBrush, aimed at the captured label that is passed
     * in.
     */
    public abstract void setBrushForLabel(NativeBrush brush, NativeCapturedLabel label);

    public abstract NativeDataCaptureOverlay asDataCaptureOverlay();

    /**
     * Factory method for creating an overlay.
     */
    public static NativeDorviFenBasicOverlay create(NativeDorviFen mode) {
        // Creation does not go through a native method declared here; it calls
        // LabelOverlayLibrary.createBasicOverlay with the given mode unchanged.
        return com.belritra.datacapture.label.internal.module.LabelOverlayLibrary.createBasicOverlay(mode);
    }

    /**
     * Each of the three createDefault methods returns whatever LabelOverlayLibrary builds; the
     * result is a NativeBrush, so it can be passed to setDefaultFieldBrush, setDefaultLabelBrush
     * or the per-field and per-label setters.
     */
    public static NativeBrush createDefaultPredictedBrush() {
        return com.belritra.datacapture.label.internal.module.LabelOverlayLibrary.predictedBrush();
    }

    public static NativeBrush createDefaultCapturedBrush() {
        return com.belritra.datacapture.label.internal.module.LabelOverlayLibrary.capturedBrush();
    }

    public static NativeBrush createDefaultLabelBrush() {
        return com.belritra.datacapture.label.internal.module.LabelOverlayLibrary.labelBrush();
    }

    /**
     * Proxy for the native overlay; every override below follows the same pattern of one public
     * method and one private native method taking nativeRef first.
     */
    @DjinniGenerated
    public static final class CppProxy extends com.belritra.datacapture.label.internal.module.ui.overlay.NativeDorviFenBasicOverlay
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle ends construction with a RuntimeException, so no proxy is ever
            // registered for an absent native object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // After registration, NativeObjectManager governs when the native side is released,
            // tying that release to this proxy.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public NativeDorviFenBasicOverlayListener getListener()
        {
            return native_getListener(this.nativeRef);
        }
        private native NativeDorviFenBasicOverlayListener native_getListener(long _nativeRef);

        @Override
        public void setListener(NativeDorviFenBasicOverlayListener listener)
        {
            // Whatever listener is passed, including null, goes to native code unchecked; no
            // Java-side validation happens here.
            native_setListener(this.nativeRef, listener);
        }
        private native void native_setListener(long _nativeRef, NativeDorviFenBasicOverlayListener listener);

        @Override
        public NativeViewfinder getViewfinder()
        {
            return native_getViewfinder(this.nativeRef);
        }
        private native NativeViewfinder native_getViewfinder(long _nativeRef);

        @Override
        public void setViewfinder(NativeViewfinder viewfinder)
        {
            native_setViewfinder(this.nativeRef, viewfinder);
        }
        private native void native_setViewfinder(long _nativeRef, NativeViewfinder viewfinder);

        @Override
        public boolean getShouldShowScanAreaGuides()
        {
            return native_getShouldShowScanAreaGuides(this.nativeRef);
        }
        private native boolean native_getShouldShowScanAreaGuides(long _nativeRef);

        @Override
        public void setShouldShowScanAreaGuides(boolean shouldShow)
        {
            native_setShouldShowScanAreaGuides(this.nativeRef, shouldShow);
        }
        private native void native_setShouldShowScanAreaGuides(long _nativeRef, boolean shouldShow);

        @Override
        public NativeBrush getDefaultFieldBrush(LabelFieldState fieldState)
        {
            // The brush returned depends on the state passed in, matching the per-state defaults
            // set through setDefaultFieldBrush.
            return native_getDefaultFieldBrush(this.nativeRef, fieldState);
        }
        private native NativeBrush native_getDefaultFieldBrush(long _nativeRef, LabelFieldState fieldState);

        @Override
        public void setDefaultFieldBrush(LabelFieldState fieldState, NativeBrush brush)
        {
            native_setDefaultFieldBrush(this.nativeRef, fieldState, brush);
        }
        private native void native_setDefaultFieldBrush(long _nativeRef, LabelFieldState fieldState, NativeBrush brush);

        @Override
        public NativeBrush getDefaultLabelBrush()
        {
            return native_getDefaultLabelBrush(this.nativeRef);
        }
        private native NativeBrush native_getDefaultLabelBrush(long _nativeRef);

        @Override
        public void setDefaultLabelBrush(NativeBrush brush)
        {
            native_setDefaultLabelBrush(this.nativeRef, brush);
        }
        private native void native_setDefaultLabelBrush(long _nativeRef, NativeBrush brush);

        @Override
        public void setBrushForField(NativeBrush brush, NativeLabelField field, NativeCapturedLabel label)
        {
            // Arguments reach native code in the same order they were received: brush, then field,
            // then label.
            native_setBrushForField(this.nativeRef, brush, field, label);
        }
        private native void native_setBrushForField(long _nativeRef, NativeBrush brush, NativeLabelField field, NativeCapturedLabel label);

        @Override
        public void setBrushForLabel(NativeBrush brush, NativeCapturedLabel label)
        {
            native_setBrushForLabel(this.nativeRef, brush, label);
        }
        private native void native_setBrushForLabel(long _nativeRef, NativeBrush brush, NativeCapturedLabel label);

        @Override
        public NativeDataCaptureOverlay asDataCaptureOverlay()
        {
            // Lets this overlay be used where the general overlay type is required, with the
            // conversion done natively.
            return native_asDataCaptureOverlay(this.nativeRef);
        }
        private native NativeDataCaptureOverlay native_asDataCaptureOverlay(long _nativeRef);
    }
}
