/*
 * Turns JSON into label-capture objects. It builds a mode, its settings, and its basic or advanced
 * overlay from a NativeJsonValue, and the update variants apply JSON to an object that already
 * exists. create wires the native deserializer to core location-selection and viewfinder
 * deserializers and to a Java-side helper. A Java listener set through setListener receives
 * started and finished callbacks, and getWarnings returns messages as a list of strings. All the
 * work happens in native code; CppProxy only forwards each call with its nativeRef handle.
 */
package com.belritra.datacapture.label.internal.module.serialization;

import com.belritra.datacapture.core.internal.module.serialization.NativeDataCaptureModeDeserializer;
import com.belritra.datacapture.core.internal.module.serialization.NativeLocationSelectionDeserializer;
import com.belritra.datacapture.core.internal.module.serialization.NativeViewfinderDeserializer;
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContext;
import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue;
import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.belritra.datacapture.label.internal.module.capture.NativeDorviFen;
import com.belritra.datacapture.label.internal.module.capture.NativeDorviFenSettings;
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeDorviFenAdvancedOverlay;
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeDorviFenBasicOverlay;
import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeDorviFenDeserializer {
    /**
     * Gives this deserializer as the core NativeDataCaptureModeDeserializer type, for code that
     * handles mode deserializers in general.
     */
    public abstract NativeDataCaptureModeDeserializer asDataCaptureModeDeserializer();

    /**
     * Returns a NativeDorviFenDeserializerHelper, the type create takes as its third argument.
     * Because that type has no CppProxy, any instance returned is a Java subclass.
     */
    public abstract NativeDorviFenDeserializerHelper getHelper();

    public abstract ArrayList<String> getWarnings();

    /**
     * Both overlay factories need an existing NativeDorviFen. A mode must therefore be
     * obtained first, for example from dorviFenFromJson.
     */
    public abstract NativeDorviFenAdvancedOverlay dorviFenAdvancedOverlayFromJson( NativeDorviFen nativeDorviFen, NativeJsonValue nativeJsonValue );

    /**
     * Takes an existing mode plus JSON and returns a basic overlay for that mode, with the same
     * shape as the advanced variant above.
     */
    public abstract NativeDorviFenBasicOverlay dorviFenBasicOverlayFromJson( NativeDorviFen nativeDorviFen, NativeJsonValue nativeJsonValue );

    /**
     * Builds a mode for the given NativeDataCaptureContext from JSON. Its result is what the
     * overlay factories and updateDorviFenFromJson take as input.
     */
    public abstract NativeDorviFen dorviFenFromJson( NativeDataCaptureContext nativeDataCaptureContext, NativeJsonValue nativeJsonValue );

    /**
     * The listener is a Java implementation. See NativeDorviFenDeserializerListener for the
     * callbacks it exposes.
     */
    public abstract void setListener( NativeDorviFenDeserializerListener nativeDorviFenDeserializerListener );

    public abstract NativeDorviFenSettings settingsFromJson( NativeJsonValue nativeJsonValue );

    /**
     * Each update method takes an existing object with JSON and returns an object of the same type
     * rather than void, so callers should keep the returned reference.
     */
    public abstract NativeDorviFenAdvancedOverlay updateDorviFenAdvancedOverlayFromJson( NativeDorviFenAdvancedOverlay nativeDorviFenAdvancedOverlay, NativeJsonValue nativeJsonValue );

    public abstract NativeDorviFenBasicOverlay updateDorviFenBasicOverlayFromJson( NativeDorviFenBasicOverlay nativeDorviFenBasicOverlay, NativeJsonValue nativeJsonValue );

    /**
     * Unlike dorviFenFromJson, this takes no context, because the mode is passed in already built.
     */
    public abstract NativeDorviFen updateDorviFenFromJson( NativeDorviFen nativeDorviFen, NativeJsonValue nativeJsonValue );

    /**
     * Settings can be built from JSON alone with settingsFromJson, or applied to existing settings
     * here.
     */
    public abstract NativeDorviFenSettings updateSettingsFromJson( NativeDorviFenSettings nativeDorviFenSettings, NativeJsonValue nativeJsonValue );

    /**
     * The first two deserializers come from the core module. The third argument must be a Java
     * subclass of the helper, because that type has no native proxy.
     */
    public static native NativeDorviFenDeserializer create( NativeLocationSelectionDeserializer nativeLocationSelectionDeserializer, NativeViewfinderDeserializer nativeViewfinderDeserializer, NativeDorviFenDeserializerHelper nativeDorviFenDeserializerHelper );

    @DjinniGenerated
    public static final class CppProxy extends NativeDorviFenDeserializer {
        private final AtomicBoolean destroyed = new AtomicBoolean( false );
        /**
         * Handle to the native deserializer, passed first to each of the twelve native_ calls.
         */
        private final long nativeRef;

        /**
         * Static and keyed by the handle alone, so it runs without a proxy instance.
         */
        public static native void nativeDestroy( long nativeRef );

        private native NativeDataCaptureModeDeserializer native_asDataCaptureModeDeserializer( long nativeRef );

        private native NativeDorviFenDeserializerHelper native_getHelper( long nativeRef );

        private native ArrayList<String> native_getWarnings( long nativeRef );

        private native NativeDorviFenAdvancedOverlay native_dorviFenAdvancedOverlayFromJson( long nativeRef, NativeDorviFen nativeDorviFen, NativeJsonValue nativeJsonValue );

        private native NativeDorviFenBasicOverlay native_dorviFenBasicOverlayFromJson( long nativeRef, NativeDorviFen nativeDorviFen, NativeJsonValue nativeJsonValue );

        private native NativeDorviFen native_dorviFenFromJson( long nativeRef, NativeDataCaptureContext nativeDataCaptureContext, NativeJsonValue nativeJsonValue );

        private native void native_setListener( long nativeRef, NativeDorviFenDeserializerListener nativeDorviFenDeserializerListener );

        private native NativeDorviFenSettings native_settingsFromJson( long nativeRef, NativeJsonValue nativeJsonValue );

        private native NativeDorviFenAdvancedOverlay native_updateDorviFenAdvancedOverlayFromJson( long nativeRef, NativeDorviFenAdvancedOverlay nativeDorviFenAdvancedOverlay, NativeJsonValue nativeJsonValue );

        private native NativeDorviFenBasicOverlay native_updateDorviFenBasicOverlayFromJson( long nativeRef, NativeDorviFenBasicOverlay nativeDorviFenBasicOverlay, NativeJsonValue nativeJsonValue );

        private native NativeDorviFen native_updateDorviFenFromJson( long nativeRef, NativeDorviFen nativeDorviFen, NativeJsonValue nativeJsonValue );

        private native NativeDorviFenSettings native_updateSettingsFromJson( long nativeRef, NativeDorviFenSettings nativeDorviFenSettings, NativeJsonValue nativeJsonValue );

        private CppProxy( long nativeRef ) {
            // A zero handle throws. Otherwise the handle is stored and the proxy registered with
            // NativeObjectManager, so no forwarding method below checks for zero.
            if ( nativeRef != 0 ) {
                this.nativeRef = nativeRef;
                NativeObjectManager.register( this, nativeRef );
                return;
            }
            throw new RuntimeException( "nativeRef is zero" );
        }

        @Override
        public NativeDataCaptureModeDeserializer asDataCaptureModeDeserializer() {
            return native_asDataCaptureModeDeserializer( this.nativeRef );
        }

        @Override
        public NativeDorviFenDeserializerHelper getHelper() {
            return native_getHelper( this.nativeRef );
        }

        @Override
        public ArrayList<String> getWarnings() {
            return native_getWarnings( this.nativeRef );
        }

        @Override
        public NativeDorviFenAdvancedOverlay dorviFenAdvancedOverlayFromJson( NativeDorviFen nativeDorviFen, NativeJsonValue nativeJsonValue ) {
            return native_dorviFenAdvancedOverlayFromJson( this.nativeRef, nativeDorviFen, nativeJsonValue );
        }

        @Override
        public NativeDorviFenBasicOverlay dorviFenBasicOverlayFromJson( NativeDorviFen nativeDorviFen, NativeJsonValue nativeJsonValue ) {
            return native_dorviFenBasicOverlayFromJson( this.nativeRef, nativeDorviFen, nativeJsonValue );
        }

        @Override
        public NativeDorviFen dorviFenFromJson( NativeDataCaptureContext nativeDataCaptureContext, NativeJsonValue nativeJsonValue ) {
            return native_dorviFenFromJson( this.nativeRef, nativeDataCaptureContext, nativeJsonValue );
        }

        @Override
        public void setListener( NativeDorviFenDeserializerListener nativeDorviFenDeserializerListener ) {
            native_setListener( this.nativeRef, nativeDorviFenDeserializerListener );
        }

        @Override
        public NativeDorviFenSettings settingsFromJson( NativeJsonValue nativeJsonValue ) {
            return native_settingsFromJson( this.nativeRef, nativeJsonValue );
        }

        @Override
        public NativeDorviFenAdvancedOverlay updateDorviFenAdvancedOverlayFromJson( NativeDorviFenAdvancedOverlay nativeDorviFenAdvancedOverlay, NativeJsonValue nativeJsonValue ) {
            return native_updateDorviFenAdvancedOverlayFromJson( this.nativeRef, nativeDorviFenAdvancedOverlay, nativeJsonValue );
        }

        @Override
        public NativeDorviFenBasicOverlay updateDorviFenBasicOverlayFromJson( NativeDorviFenBasicOverlay nativeDorviFenBasicOverlay, NativeJsonValue nativeJsonValue ) {
            return native_updateDorviFenBasicOverlayFromJson( this.nativeRef, nativeDorviFenBasicOverlay, nativeJsonValue );
        }

        @Override
        public NativeDorviFen updateDorviFenFromJson( NativeDorviFen nativeDorviFen, NativeJsonValue nativeJsonValue ) {
            return native_updateDorviFenFromJson( this.nativeRef, nativeDorviFen, nativeJsonValue );
        }

        @Override
        public NativeDorviFenSettings updateSettingsFromJson( NativeDorviFenSettings nativeDorviFenSettings, NativeJsonValue nativeJsonValue ) {
            return native_updateSettingsFromJson( this.nativeRef, nativeDorviFenSettings, nativeJsonValue );
        }
    }
}
