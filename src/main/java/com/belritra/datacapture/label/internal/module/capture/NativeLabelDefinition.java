/*
 * Describes one label type as a name plus an ordered list of field definitions, with a
 * hidden-properties string that can be set after creation. Creation goes through
 * LabelLibrary.createDefinition. Reads and the one setter go through CppProxy, which passes its
 * stored native handle to the matching native method, so the data lives in the native object.
 */
package com.belritra.datacapture.label.internal.module.capture;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeLabelDefinition {

    /**
     * The field list is handed to LabelLibrary as given; NativeDorviFenSettings.create and
     * createFromLabelDefinitions later take a list of the definitions built here.
     */
    public static NativeLabelDefinition create(String name, ArrayList<NativeLabelFieldDefinition> fields) {
        return com.belritra.datacapture.label.internal.module.LabelLibrary.createDefinition(name, fields);
    }

    public abstract String getName();

    public abstract void setHiddenProperties(String hiddenProperties);

    public abstract String getHiddenProperties();

    public abstract ArrayList<NativeLabelFieldDefinition> getFieldDefinitions();

    @DjinniGenerated
    public static final class CppProxy extends NativeLabelDefinition {

        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // Guards against a zero handle, which would leave every native call without an object
            // to act on.
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public String getName() {
            return native_getName(this.nativeRef);
        }
        private native String native_getName(long nativeRef);

        @Override
        public void setHiddenProperties(String valueToBeSet) {
            native_setHiddenProperties(this.nativeRef, valueToBeSet);
        }
        private native void native_setHiddenProperties(long nativeRef, String valueToBeSet);

        @Override
        public String getHiddenProperties() {
            return native_getHiddenProperties(this.nativeRef);
        }
        private native String native_getHiddenProperties(long nativeRef);

        @Override
        public ArrayList<NativeLabelFieldDefinition> getFieldDefinitions() {
            return native_getFieldDefinitions(this.nativeRef);
        }
        private native ArrayList<NativeLabelFieldDefinition> native_getFieldDefinitions(long nativeRef);

    }
}
