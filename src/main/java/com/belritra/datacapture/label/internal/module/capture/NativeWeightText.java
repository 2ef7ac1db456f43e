/*
 * Mirrors the unit-price text wrapper for a weight text field definition: an abstract Java type
 * whose name, patterns, optional flag and hidden properties are held by native code. create is a
 * native factory, and the private CppProxy constructor means proxies come from native code. Each
 * proxy method passes the stored nativeRef to a matching native_ method and returns its result
 * unchanged, so nothing is cached on the Java side.
 */
package com.belritra.datacapture.label.internal.module.capture;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeWeightText {
    public abstract NativeLabelFieldDefinition asLabelFieldDefinition();

    public abstract String getHiddenProperties();

    public abstract String getName();

    public abstract ArrayList<String> getPatterns();

    public abstract boolean isOptional();

    public abstract void setHiddenProperties( String hiddenProperties );

    public abstract void setOptional( boolean optional );

    public abstract void setPatterns( ArrayList<String> patterns );

    /**
     * Only the name is set at creation; the other properties are changed through the setters.
     */
    public static native NativeWeightText create( String name );

    @DjinniGenerated
    public static final class CppProxy extends NativeWeightText {
        private final AtomicBoolean destroyed = new AtomicBoolean( false );
        /**
         * Native handle fixed at construction; the final modifier and the zero check keep it
         * nonzero for the whole life of the proxy.
         */
        private final long nativeRef;

        /**
         * Static and keyed only by the handle, so it can run without a proxy instance.
         */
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
            // Because zero is rejected here, no forwarding method has to check the handle. A valid
            // handle is registered with NativeObjectManager under this proxy.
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

        /**
         * Hands the list reference to native code together with the handle, with no Java-side
         * checks on its contents.
         */
        @Override
        public void setPatterns( ArrayList<String> patterns ) {
            native_setPatterns( this.nativeRef, patterns );
        }
    }
}
