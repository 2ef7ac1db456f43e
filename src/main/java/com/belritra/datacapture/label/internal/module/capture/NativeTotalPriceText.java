/*
 * Models a named total-price text field of a label. A native object holds its optional flag,
 * pattern strings and hidden properties, and CppProxy reads and writes them by passing its stored
 * handle to native methods. It has the same members as NativePackingDateText. Like that type, it
 * reaches a label through asLabelFieldDefinition, whose result goes into the list given to
 * NativeLabelDefinition.create.
 */
package com.belritra.datacapture.label.internal.module.capture;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeTotalPriceText {

    /**
     * Native factory that takes only the name; the other settings start with whatever values the
     * native side assigns.
     */
    public static native NativeTotalPriceText create(String name);

    public abstract String getName();

    public abstract boolean isOptional();

    public abstract void setOptional(boolean optional);

    /**
     * Patterns are given as a whole list of strings in one call rather than added one at a time.
     */
    public abstract void setPatterns(ArrayList<String> patterns);

    public abstract ArrayList<String> getPatterns();

    public abstract void setHiddenProperties(String hiddenProperties);

    public abstract String getHiddenProperties();

    /**
     * The converted view has getters only, so any change to this field has to go through the
     * setters here.
     */
    public abstract NativeLabelFieldDefinition asLabelFieldDefinition();

    @DjinniGenerated
    public static final class CppProxy extends NativeTotalPriceText {

        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero handle means there is no native object, so construction fails before
            // registration.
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
        public boolean isOptional() {
            return native_isOptional(this.nativeRef);
        }
        private native boolean native_isOptional(long nativeRef);

        @Override
        public void setOptional(boolean optional) {
            native_setOptional(this.nativeRef, optional);
        }
        private native void native_setOptional(long nativeRef, boolean optional);

        @Override
        public void setPatterns(ArrayList<String> patterns) {
            native_setPatterns(this.nativeRef, patterns);
        }
        private native void native_setPatterns(long nativeRef, ArrayList<String> patterns);

        @Override
        public ArrayList<String> getPatterns() {
            return native_getPatterns(this.nativeRef);
        }
        private native ArrayList<String> native_getPatterns(long nativeRef);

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
        public NativeLabelFieldDefinition asLabelFieldDefinition() {
            return native_asLabelFieldDefinition(this.nativeRef);
        }
        private native NativeLabelFieldDefinition native_asLabelFieldDefinition(long nativeRef);

    }
}
