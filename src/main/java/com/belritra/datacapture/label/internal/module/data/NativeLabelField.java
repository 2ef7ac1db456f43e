/*
 * Exposes one field of a captured label as a read-only object backed by native code: its name,
 * type, state, required flag, text, barcode, predicted location and a JSON form. Like the
 * captured-label wrapper, it has no factory and no setters, and the private CppProxy constructor
 * means instances come from native code. Each CppProxy getter passes the stored nativeRef to a
 * native_ method and returns the result unchanged, so every read goes through native code.
 */
package com.belritra.datacapture.label.internal.module.data;

import com.belritra.datacapture.barcode.internal.sdk.data.NativeBarcode;
import com.belritra.datacapture.core.common.geometry.Quadrilateral;
import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.belritra.datacapture.label.data.LabelFieldState;
import com.belritra.datacapture.label.data.LabelFieldType;
import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeLabelField {
    /**
     * Both this and getText are declared for every field, whatever getType returns.
     */
    public abstract NativeBarcode getBarcode();

    public abstract String getName();

    public abstract Quadrilateral getPredictedLocation();

    /**
     * State and type are enums from the public label.data package, so native values arrive already
     * converted to those Java types.
     */
    public abstract LabelFieldState getState();

    public abstract String getText();

    public abstract LabelFieldType getType();

    public abstract boolean isRequired();

    public abstract String toJson();

    @DjinniGenerated
    public static final class CppProxy extends NativeLabelField {
        private final AtomicBoolean destroyed = new AtomicBoolean( false );
        /**
         * Handle set once in the constructor and shared by all eight forwarding methods.
         */
        private final long nativeRef;

        public static native void nativeDestroy( long nativeRef );

        private native NativeBarcode native_getBarcode( long nativeRef );

        private native String native_getName( long nativeRef );

        private native Quadrilateral native_getPredictedLocation( long nativeRef );

        private native LabelFieldState native_getState( long nativeRef );

        private native String native_getText( long nativeRef );

        private native LabelFieldType native_getType( long nativeRef );

        private native boolean native_isRequired( long nativeRef );

        private native String native_toJson( long nativeRef );

        private CppProxy( long nativeRef ) {
            // Zero is refused with a RuntimeException. A nonzero handle is stored first and then
            // registered with NativeObjectManager along with this proxy.
            if ( nativeRef != 0 ) {
                this.nativeRef = nativeRef;
                NativeObjectManager.register( this, nativeRef );
                return;
            }
            throw new RuntimeException( "nativeRef is zero" );
        }

        @Override
        public NativeBarcode getBarcode() {
            return native_getBarcode( this.nativeRef );
        }

        @Override
        public String getName() {
            return native_getName( this.nativeRef );
        }

        @Override
        public Quadrilateral getPredictedLocation() {
            return native_getPredictedLocation( this.nativeRef );
        }

        @Override
        public LabelFieldState getState() {
            return native_getState( this.nativeRef );
        }

        @Override
        public String getText() {
            return native_getText( this.nativeRef );
        }

        @Override
        public LabelFieldType getType() {
            return native_getType( this.nativeRef );
        }

        @Override
        public boolean isRequired() {
            return native_isRequired( this.nativeRef );
        }

        @Override
        public String toJson() {
            return native_toJson( this.nativeRef );
        }
    }
}
