/*
 * Holds capture settings backed by a native object. Label definitions and an optional product hash
 * go in through the static factories. License data, integer properties keyed by name and a
 * location selection are then read and written through the proxy. Every factory delegates to
 * LabelLibrary, so construction and JSON parsing happen there, not in this class. The setters and
 * getters on CppProxy pass the stored native handle and the argument straight to a native method,
 * so a value set on one call is read back from the native side on the next.
 */
package com.belritra.datacapture.label.internal.module.capture;

import com.belritra.datacapture.core.internal.sdk.area.NativeLocationSelection;
import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated
public abstract class NativeDorviFenSettings {

    /**
     * Use this form when a product hash is available; the definitions-only factory below calls the
     * same LabelLibrary method with null in its place.
     */
    public static NativeDorviFenSettings create(ArrayList<NativeLabelDefinition> labelDefinitions, String subscribedProductHash) {
        return com.belritra.datacapture.label.internal.module.LabelLibrary.createSettings(labelDefinitions, subscribedProductHash);
    }

    public static NativeDorviFenSettings createFromLabelDefinitions(ArrayList<NativeLabelDefinition> labelDefinitions) {
        return com.belritra.datacapture.label.internal.module.LabelLibrary.createSettings(labelDefinitions, null);
    }

    /**
     * Builds settings from a JSON string by delegating to LabelLibrary.settingsFromJson, so any
     * parsing and error handling happen there.
     */
    public static NativeDorviFenSettings loadFromString(String json) {
        return com.belritra.datacapture.label.internal.module.LabelLibrary.settingsFromJson(json);
    }

    public abstract String getLicensee();

    public abstract void setLicenseKey(String licenseKey);

    public abstract String getLicenseKey();

    public abstract void setLicensee(String licensee);

    /**
     * The boxed Integer return type allows a null result, so callers should check it before
     * unboxing into an int.
     */
    public abstract Integer getIntProperty(String key);

    public abstract void setIntProperty(String key, int value);

    public abstract NativeLocationSelection getLocationSelection();

    public abstract void setLocationSelection(NativeLocationSelection locationSelection);

    @DjinniGenerated
    public static final class CppProxy extends NativeDorviFenSettings {

        /**
         * Native handle shared by all accessors; it is final, so one proxy always talks to the
         * same native settings object.
         */
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // Zero means there is no native object; refusing it here keeps every later native call
            // from receiving a zero handle.
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            // Registers this proxy together with its handle with Djinni's NativeObjectManager; the
            // static nativeDestroy below takes the same kind of handle.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public String getLicensee() {
            return native_getLicensee(this.nativeRef);
        }
        private native String native_getLicensee(long nativeRef);

        @Override
        public void setLicenseKey(String licenseKey) {
            native_setLicenseKey(this.nativeRef, licenseKey);
        }
        private native void native_setLicenseKey(long nativeRef, String licenseKey);

        @Override
        public String getLicenseKey() {
            return native_getLicenseKey(this.nativeRef);
        }
        private native String native_getLicenseKey(long nativeRef);

        @Override
        public void setLicensee(String valueToBeSet) {
            native_setLicensee(this.nativeRef, valueToBeSet);
        }
        private native void native_setLicensee(long nativeRef, String valueToBeSet);

        @Override
        public Integer getIntProperty(String name) {
            return native_getIntProperty(this.nativeRef, name);
        }
        private native Integer native_getIntProperty(long nativeRef, String name);

        @Override
        public void setIntProperty(String name, int value) {
            native_setIntProperty(this.nativeRef, name, value);
        }
        private native void native_setIntProperty(long nativeRef, String name, int value);

        @Override
        public NativeLocationSelection getLocationSelection() {
            return native_getLocationSelection(this.nativeRef);
        }
        private native NativeLocationSelection native_getLocationSelection(long nativeRef);

        @Override
        public void setLocationSelection(NativeLocationSelection locationSelection) {
            native_setLocationSelection(this.nativeRef, locationSelection);
        }
        private native void native_setLocationSelection(long nativeRef, NativeLocationSelection locationSelection);

    }
}
