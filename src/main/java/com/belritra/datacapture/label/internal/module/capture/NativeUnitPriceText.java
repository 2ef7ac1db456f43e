/*
 * Wraps a native unit-price text field definition in an abstract Java type whose name, patterns,
 * optional flag and hidden properties are all held by native code. The static create factory and
 * every CppProxy method are native. Each proxy method forwards its call with the stored nativeRef
 * handle, so the Java object keeps no copy of the values. CppProxy's constructor is private, so
 * proxies are built from native code rather than by Java callers, and a zero handle is refused
 * there.
 */
package com.belritra.datacapture.label.internal.module.capture;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeUnitPriceText {
    /**
     * Returns a NativeLabelFieldDefinition built by native code, for callers that work with field
     * definitions in general rather than with this specific type.
     */
    public abstract NativeLabelFieldDefinition asLabelFieldDefinition();

    public abstract String getHiddenProperties();

    public abstract String getName();

    public abstract ArrayList<String> getPatterns();

    public abstract boolean isOptional();

    public abstract void setHiddenProperties( String hiddenProperties );

    public abstract void setOptional( boolean optional );

    public abstract void setPatterns( ArrayList<String> patterns );

    /**
     * Only the name is given at creation; the patterns, the optional flag and the hidden
     * properties are changed afterwards through the setters.
     */
    public static native NativeUnitPriceText create( String name );

    @DjinniGenerated
    public static final class CppProxy extends NativeUnitPriceText {
        private final AtomicBoolean destroyed = new AtomicBoolean( false );
        /**
         * Handle to the native object; the constructor guarantees it is nonzero, and it is passed
         * first to every native_ call below.
         */
        private final long nativeRef;

        public static native void nativeDestroy( long nativeRef );

        private native NativeLabelFieldDefinition native_asLabelFieldDefinition( long nativeRef );

        private native String native_getHiddenProperties( long nativeRef );

        private native String native_getName( long nativeRef );

        private native ArrayList<String> native_getPatterns( long nativeRef );

        private native boolean native_isOptional( long nativeRef );

        private native void native_setHiddenProperties( long nativeRef, String hiddenProperties );

        private native void native_setOptional( long nativeRef, boolean optional );

        private native void native_setPatterns( long nativeRef, ArrayList<String> patterns );

        private CppProxy( long nativeRef ) {
            // A zero handle throws a RuntimeException before anything is assigned or registered.
            // Otherwise the handle is stored and registered with NativeObjectManager together with
            // this proxy.
            if ( nativeRef != 0 ) {
                this.nativeRef = nativeRef;
                NativeObjectManager.register( this, nativeRef );
                return;
            }
            throw new RuntimeException( "nativeRef is zero" );
        }

        @Override
        public NativeLabelFieldDefinition asLabelFieldDefinition() {
            return native_asLabelFieldDefinition( this.nativeRef );
        }

        @Override
        public String getHiddenProperties() {
            return native_getHiddenProperties( this.nativeRef );
        }

        @Override
        public String getName() {
            return native_getName( this.nativeRef );
        }

        @Override
        public ArrayList<String> getPatterns() {
            return native_getPatterns( this.nativeRef );
        }

        @Override
        public boolean isOptional() {
            return native_isOptional( this.nativeRef );
        }

        @Override
        public void setHiddenProperties( String hiddenProperties ) {
            native_setHiddenProperties( this.nativeRef, hiddenProperties );
        }

        @Override
        public void setOptional( boolean optional ) {
            native_setOptional( this.nativeRef, optional );
        }

        @Override
        public void setPatterns( ArrayList<String> patterns ) {
            native_setPatterns( this.nativeRef, patterns );
        }
    }
}
