/*
 * Lists the callbacks a Java listener gets from the deserializer: a started and a finished event
 * for each of the mode, its settings, the basic overlay and the advanced overlay. Each callback
 * receives the deserializer, the object being deserialized and the JSON value, so one listener can
 * tell deserializers apart and inspect the input. With no CppProxy, every instance is a Java
 * subclass, installed through NativeDorviFenDeserializer.setListener.
 */
package com.belritra.datacapture.label.internal.module.serialization;

import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue;
import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.belritra.datacapture.label.internal.module.capture.NativeDorviFen;
import com.belritra.datacapture.label.internal.module.capture.NativeDorviFenSettings;
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeDorviFenAdvancedOverlay;
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeDorviFenBasicOverlay;

@DjinniGenerated
public abstract class NativeDorviFenDeserializerListener {
    /**
     * Started and Finished calls for the same kind share one signature. Since Started also
     * receives the object, that object already exists before its JSON is applied.
     */
    public abstract void onAdvancedOverlayDeserializationFinished( NativeDorviFenDeserializer nativeDorviFenDeserializer, NativeDorviFenAdvancedOverlay nativeDorviFenAdvancedOverlay, NativeJsonValue nativeJsonValue );

    public abstract void onAdvancedOverlayDeserializationStarted( NativeDorviFenDeserializer nativeDorviFenDeserializer, NativeDorviFenAdvancedOverlay nativeDorviFenAdvancedOverlay, NativeJsonValue nativeJsonValue );

    public abstract void onBasicOverlayDeserializationFinished( NativeDorviFenDeserializer nativeDorviFenDeserializer, NativeDorviFenBasicOverlay nativeDorviFenBasicOverlay, NativeJsonValue nativeJsonValue );

    public abstract void onBasicOverlayDeserializationStarted( NativeDorviFenDeserializer nativeDorviFenDeserializer, NativeDorviFenBasicOverlay nativeDorviFenBasicOverlay, NativeJsonValue nativeJsonValue );

    public abstract void onModeDeserializationFinished( NativeDorviFenDeserializer nativeDorviFenDeserializer, NativeDorviFen nativeDorviFen, NativeJsonValue nativeJsonValue );

    /**
     * Mode callbacks get a NativeDorviFen rather than a context, so even the started event refers
     * to a mode that has already been created.
     */
    public abstract void onModeDeserializationStarted( NativeDorviFenDeserializer nativeDorviFenDeserializer, NativeDorviFen nativeDorviFen, NativeJsonValue nativeJsonValue );

    public abstract void onSettingsDeserializationFinished( NativeDorviFenDeserializer nativeDorviFenDeserializer, NativeDorviFenSettings nativeDorviFenSettings, NativeJsonValue nativeJsonValue );

    public abstract void onSettingsDeserializationStarted( NativeDorviFenDeserializer nativeDorviFenDeserializer, NativeDorviFenSettings nativeDorviFenSettings, NativeJsonValue nativeJsonValue );
}
