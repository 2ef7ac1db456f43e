/*
 * Describes one field of a parse result as a native object: its name, its value as a string,
 * structured warnings, plain-text issues and its own JSON form. The nested CppProxy reads each of
 * these from native code on every call, passing its handle, and keeps no field values in Java.
 */
package com.belritra.datacapture.parser.internal.module;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@DjinniGenerated()
public abstract class NativeParsedField {
    public abstract String getName();

    /**
     * Gives the field's value as text; getJsonData is the alternative when the value's structure
     * matters.
     */
    public abstract String getStringValue();

    /**
     * Warnings come as NativeParserIssue objects, each with a code, a message and additional info.
     */
    public abstract ArrayList<NativeParserIssue> getWarnings();

    /**
     * In contrast to getWarnings, issues are returned as plain strings with no code attached.
     */
    public abstract ArrayList<String> getIssues();

    /**
     * Returns the field serialized as JSON.
     */
    public abstract String getJsonData();

    @DjinniGenerated
    public static final class CppProxy extends com.belritra.datacapture.parser.internal.module.NativeParsedField
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle throws before the field is assigned, so getters never run against a
            // zero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public String getName()
        {
            return native_getName(this.nativeRef);
        }
        private native String native_getName(long _nativeRef);

        @Override
        public String getStringValue()
        {
            return native_getStringValue(this.nativeRef);
        }
        private native String native_getStringValue(long _nativeRef);

        @Override
        public ArrayList<NativeParserIssue> getWarnings()
        {
            return native_getWarnings(this.nativeRef);
        }
        private native ArrayList<NativeParserIssue> native_getWarnings(long _nativeRef);

        @Override
        public ArrayList<String> getIssues()
        {
            return native_getIssues(this.nativeRef);
        }
        private native ArrayList<String> native_getIssues(long _nativeRef);

        @Override
        public String getJsonData()
        {
            return native_getJsonData(this.nativeRef);
        }
        private native String native_getJsonData(long _nativeRef);
    }
}
