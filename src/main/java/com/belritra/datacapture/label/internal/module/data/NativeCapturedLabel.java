/*
 * Gives read-only access to a label result held by native code: its name, its list of fields, a
 * completion flag, a tracking id, predicted bounds with a time delta, and a JSON form. There is no
 * create factory and no setter, and CppProxy's constructor is private, so instances come from
 * native code and Java can only query them. Each getter forwards the stored nativeRef to the
 * matching native_ method and returns the result unchanged.
 */
package com.belritra.datacapture.label.internal.module.data;

import com.belritra.datacapture.core.common.geometry.Quadrilateral;
import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeCapturedLabel {
    public abstract float getDeltaTimeToPrediction();

    /**
     * Elements are NativeLabelField objects, whose own getters give each field's text, barcode,
     * state and type.
     */
    public abstract ArrayList<NativeLabelField> getFields();

    public abstract String getName();

    /**
     * Bounds come back as a core Quadrilateral built by native code.
     */
    public abstract Quadrilateral getPredictedBounds();

    public abstract int getTrackingId();

    public abstract boolean isComplete();

    /**
     * Serialization runs in native code; the Java side only passes the handle and returns the
     * string.
     */
    public abstract String toJson();

    @DjinniGenerated
    public static final class CppProxy extends NativeCapturedLabel {
        private final AtomicBoolean destroyed = new AtomicBoolean( false );
        private final long nativeRef;

        public static native void nativeDestroy( long nativeRef );

        private native float native_getDeltaTimeToPrediction( long nativeRef );

        private native ArrayList<NativeLabelField> native_getFields( long nativeRef );

        private native String native_getName( long nativeRef );

        private native Quadrilateral native_getPredictedBounds( long nativeRef );

        private native int native_getTrackingId( long nativeRef );

        private native boolean native_isComplete( long nativeRef );

        private native String native_toJson( long nativeRef );

        private CppProxy( long nativeRef ) {
            // A zero handle throws before registration, so every proxy that exists holds a nonzero
            // handle registered with NativeObjectManager.
            if ( nativeRef != 0 ) {
                this.nativeRef = nativeRef;
                NativeObjectManager.register( this, nativeRef );
                return;
            }
            throw new RuntimeException( "nativeRef is zero" );
        }

        @Override
        public float getDeltaTimeToPrediction() {
            return native_getDeltaTimeToPrediction( this.nativeRef );
        }

        @Override
        public ArrayList<NativeLabelField> getFields() {
            return native_getFields( this.nativeRef );
        }

        @Override
        public String getName() {
            return native_getName( this.nativeRef );
        }

        @Override
        public Quadrilateral getPredictedBounds() {
            return native_getPredictedBounds( this.nativeRef );
        }

        @Override
        public int getTrackingId() {
            return native_getTrackingId( this.nativeRef );
        }

        @Override
        public boolean isComplete() {
            return native_isComplete( this.nativeRef );
        }

        @Override
        public String toJson() {
            return native_toJson( this.nativeRef );
        }
    }
}
