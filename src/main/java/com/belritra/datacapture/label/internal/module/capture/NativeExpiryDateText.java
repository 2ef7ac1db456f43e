/*
 * Java side of a native expiry-date text field. It has a narrower surface than the custom fields:
 * a name, patterns, an optional flag and a hidden-properties string, with no location, data-type
 * patterns or symbologies. An instance comes from the native static create, and CppProxy forwards
 * every accessor, with its native handle, to a private native method.
 */
package com.belritra.datacapture.label.internal.module.capture;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeExpiryDateText {

    /**
     * Native static factory that takes only the field name; all other properties start as native
     * code sets them.
     */
    public static native NativeExpiryDateText create(String p_name);

    /**
     * Returns this field as a general NativeLabelFieldDefinition created on the native side.
     */
    public abstract NativeLabelFieldDefinition asLabelFieldDefinition();

    public abstract String getHiddenProperties();

    public abstract String getName();

    public abstract ArrayList<String> getPatterns();

    public abstract boolean isOptional();

    public abstract void setHiddenProperties(String hiddenProperties);

    public abstract void setOptional(boolean optional);

    public abstract void setPatterns(ArrayList<String> patterns);

    @DjinniGenerated
    public static final class CppProxy extends com.belritra.datacapture.label.internal.module.capture.NativeExpiryDateText {

        /**
         * Native pointer to the expiry-date field, set once and passed first to each native
         * method.
         */
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // Rejects a zero handle before storing it, so no proxy exists without a native object
            // behind it.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registering with NativeObjectManager links release of the native field, through
            // nativeDestroy, to this proxy becoming unreachable.
            NativeObjectManager.register(this, nativeRef);
        }

        public NativeLabelFieldDefinition asLabelFieldDefinition()
        {
            return native_asLabelFieldDefinition(this.nativeRef);
        }
        private native NativeLabelFieldDefinition native_asLabelFieldDefinition(long _nativeRef);

        public String getHiddenProperties()
        {
            return native_getHiddenProperties(this.nativeRef);
        }
        private native String native_getHiddenProperties(long _nativeRef);

        public String getName()
        {
            return native_getName(this.nativeRef);
        }
        private native String native_getName(long _nativeRef);

        /**
         * Returns the native call's list as is; emptiness or failure is decided by native code.
         */
        public ArrayList<String> getPatterns()
        {
            return native_getPatterns(this.nativeRef);
        }
        private native ArrayList<String> native_getPatterns(long _nativeRef);

        public boolean isOptional()
        {
            return native_isOptional(this.nativeRef);
        }
        private native boolean native_isOptional(long _nativeRef);

        public void setHiddenProperties(String hiddenProperties)
        {
            native_setHiddenProperties(this.nativeRef, hiddenProperties);
        }
        private native void native_setHiddenProperties(long _nativeRef, String hiddenProperties);

        public void setOptional(boolean optional)
        {
            native_setOptional(this.nativeRef, optional);
        }
        private native void native_setOptional(long _nativeRef, boolean optional);

        /**
         * The new patterns go to native code with nativeRef; a later getPatterns reads them back
         * from there.
         */
        public void setPatterns(ArrayList<String> patterns)
        {
            native_setPatterns(this.nativeRef, patterns);
        }
        private native void native_setPatterns(long _nativeRef, ArrayList<String> patterns);
 
        /**
         * Static release hook keyed by the raw handle alone.
         */
        public static native void nativeDestroy(long nativeRef);


    }

}
