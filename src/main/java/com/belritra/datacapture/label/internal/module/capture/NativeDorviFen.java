/*
 * Java handle for a native capture mode built from a data capture context and a settings object.
 * create goes through LabelLibrary.createMode. After that, settings are applied through
 * applySettingsWrapped, which returns a future, and listeners are added with a work-queue id and
 * removed asynchronously. The mode can also be switched on or off, asked for its context and
 * session, viewed as a general NativeDataCaptureMode, and given an external OCR backend. CppProxy
 * forwards each call with its native handle to a private native method.
 */
package com.belritra.datacapture.label.internal.module.capture;

import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContext;
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureMode;
import com.belritra.datacapture.core.internal.sdk.common.async.NativeWrappedFuture;
import com.belritra.datacapture.core.internal.sdk.ocr.NativeExternalOcrBackend;
import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeDorviFen {

    /**
     * Passes the context and settings straight to LabelLibrary.createMode and returns its result
     * without further setup.
     */
    public static NativeDorviFen create(NativeDataCaptureContext p_context, NativeDorviFenSettings p_settings) {
        return com.belritra.datacapture.label.internal.module.LabelLibrary.createMode(p_context, p_settings);
    }

    public abstract NativeDataCaptureContext getContext();

    public abstract NativeDorviFenSession getSession();

    /**
     * Returns a NativeWrappedFuture rather than a plain result, so completion of the settings
     * change is reported through that future.
     */
    public abstract NativeWrappedFuture applySettingsWrapped(NativeDorviFenSettings settings);

    /**
     * The listener and listenerWorkQueueId go to native code together; the void return gives the
     * caller no confirmation that registration has finished.
     */
    public abstract void addListenerAsync(NativeDorviFenListener listener, int listenerWorkQueueId);

    /**
     * Takes the listener alone, without the work-queue id given when it was added.
     */
    public abstract void removeListenerAsync(NativeDorviFenListener listener);

    public abstract boolean isEnabled();

    public abstract void setEnabled(boolean enabled);

    public abstract boolean shouldUseEngineDrivenAnimations();

    /**
     * Exposes this mode as the general NativeDataCaptureMode type for code that works with any
     * capture mode.
     */
    public abstract NativeDataCaptureMode asDataCaptureMode();

    public abstract boolean isAttachedToContext();

    /**
     * Hands the backend object to native code together with this mode's handle.
     */
    public abstract void registerExternalOcrBackend(NativeExternalOcrBackend backend);

    @DjinniGenerated
    public static final class CppProxy extends com.belritra.datacapture.label.internal.module.capture.NativeDorviFen {

        /**
         * Pointer to the native mode, fixed at construction and sent first on every native call.
         */
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero pointer means no native mode exists, so construction fails before the handle
            // is stored.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // NativeObjectManager ties release of the native mode, through the static
            // nativeDestroy, to this proxy becoming unreachable.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Every accessor here returns the native call's result unchanged, so values such as
         * context, session and enabled state always come from native memory.
         */
        public NativeDataCaptureContext getContext()
        {
            return native_getContext(this.nativeRef);
        }
        private native NativeDataCaptureContext native_getContext(long _nativeRef);

        public NativeDorviFenSession getSession()
        {
            return native_getSession(this.nativeRef);
        }
        private native NativeDorviFenSession native_getSession(long _nativeRef);

        public NativeWrappedFuture applySettingsWrapped(NativeDorviFenSettings settings)
        {
            return native_applySettingsWrapped(this.nativeRef, settings);
        }
        private native NativeWrappedFuture native_applySettingsWrapped(long _nativeRef, NativeDorviFenSettings settings);

        public void addListenerAsync(NativeDorviFenListener listener, int listenerWorkQueueId)
        {
            native_addListenerAsync(this.nativeRef, listener, listenerWorkQueueId);
        }
        private native void native_addListenerAsync(long _nativeRef, NativeDorviFenListener listener, int listenerWorkQueueId);

        public void removeListenerAsync(NativeDorviFenListener listener)
        {
            native_removeListenerAsync(this.nativeRef, listener);
        }
        private native void native_removeListenerAsync(long _nativeRef, NativeDorviFenListener listener);

        public boolean isEnabled()
        {
            return native_isEnabled(this.nativeRef);
        }
        private native boolean native_isEnabled(long _nativeRef);

        public void setEnabled(boolean enabled)
        {
            native_setEnabled(this.nativeRef, enabled);
        }
        private native void native_setEnabled(long _nativeRef, boolean enabled);

        public boolean shouldUseEngineDrivenAnimations()
        {
            return native_shouldUseEngineDrivenAnimations(this.nativeRef);
        }
        private native boolean native_shouldUseEngineDrivenAnimations(long _nativeRef);

        public NativeDataCaptureMode asDataCaptureMode()
        {
            return native_asDataCaptureMode(this.nativeRef);
        }
        private native NativeDataCaptureMode native_asDataCaptureMode(long _nativeRef);

        public boolean isAttachedToContext()
        {
            return native_isAttachedToContext(this.nativeRef);
        }
        private native boolean native_isAttachedToContext(long _nativeRef);

        public void registerExternalOcrBackend(NativeExternalOcrBackend backend)
        {
            native_registerExternalOcrBackend(this.nativeRef, backend);
        }
        private native void native_registerExternalOcrBackend(long _nativeRef, NativeExternalOcrBackend backend);
 
        /**
         * Static release hook taking only the raw handle, so it runs without needing a proxy
         * instance.
         */
        public static native void nativeDestroy(long nativeRef);


    }

}
