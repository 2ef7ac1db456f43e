/*
 * Declares six abstract callbacks tied to a NativeGaldeTraDeserializer, as a started and finished
 * pair for each of three targets: the mode, its settings and its basic overlay. Every callback
 * takes the same three things: the deserializer, the target object and the NativeJsonValue for
 * that target. A concrete subclass must implement all six.
 */
package com.belritra.datacapture.barcode.selection.internal.module.serialization;

import com.belritra.datacapture.barcode.selection.internal.module.capture.NativeGaldeTra;
import com.belritra.datacapture.barcode.selection.internal.module.capture.NativeGaldeTraSettings;
import com.belritra.datacapture.barcode.selection.internal.module.ui.overlay.NativeGaldeTraBasicOverlay;
import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue;
import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

@DjinniGenerated
public abstract class NativeGaldeTraDeserializerListener {

    /**
     * Mode pair: the started and finished hooks share one signature, so a subclass can handle both
     * with the same arguments.
     */
    public abstract void onModeDeserializationStarted(NativeGaldeTraDeserializer deserializer,
                                                      NativeGaldeTra mode,
                                                      NativeJsonValue jsonValue);

    public abstract void onModeDeserializationFinished(NativeGaldeTraDeserializer deserializer,
                                                       NativeGaldeTra mode,
                                                       NativeJsonValue jsonValue);

    /**
     * Settings pair: the target is a NativeGaldeTraSettings rather than the mode.
     */
    public abstract void onSettingsDeserializationStarted(
            NativeGaldeTraDeserializer deserializer,
            NativeGaldeTraSettings settings,
            NativeJsonValue jsonValue);

    public abstract void onSettingsDeserializationFinished(
            NativeGaldeTraDeserializer deserializer,
            NativeGaldeTraSettings settings,
            NativeJsonValue jsonValue);

    /**
     * Basic overlay pair: the target is a NativeGaldeTraBasicOverlay.
     */
    public abstract void onBasicOverlayDeserializationStarted(
            NativeGaldeTraDeserializer deserializer,
            NativeGaldeTraBasicOverlay overlay,
            NativeJsonValue jsonValue);

    public abstract void onBasicOverlayDeserializationFinished(
            NativeGaldeTraDeserializer deserializer,
            NativeGaldeTraBasicOverlay overlay,
            NativeJsonValue jsonValue);
}
