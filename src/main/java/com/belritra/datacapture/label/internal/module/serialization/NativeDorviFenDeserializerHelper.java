/*
 * Declares the Java-side operations that native deserialization relies on. These cover creating a
 * mode, settings, overlays and recommended camera settings; applying settings to a mode; updating
 * each object from JSON; and changing whether an overlay is on a view. All methods are abstract,
 * so the whole behaviour comes from the subclass passed to the deserializer's create.
 */
package com.belritra.datacapture.label.internal.module.serialization;

import com.belritra.datacapture.core.internal.module.source.NativeCameraSettings;
import com.belritra.datacapture.core.internal.module.ui.NativeDataCaptureView;
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContext;
import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue;
import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;
import com.belritra.datacapture.label.internal.module.capture.NativeDorviFen;
import com.belritra.datacapture.label.internal.module.capture.NativeDorviFenSettings;
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeDorviFenAdvancedOverlay;
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeDorviFenBasicOverlay;

/**
 * There is no CppProxy, so every instance is a Java subclass. It is passed to
 * NativeDorviFenDeserializer.create, which lets native deserialization use these Java-side
 * operations.
 */
@DjinniGenerated
public abstract class NativeDorviFenDeserializerHelper {
    /**
     * Takes both the mode and the settings for it. It returns nothing, so any effect shows only
     * through the passed objects or other state.
     */
    public abstract void applySettings(
            NativeDorviFen nativeDorviFen,
            NativeDorviFenSettings nativeDorviFenSettings );

    /**
     * The added flag chooses the direction of the change for this overlay and view; the basic
     * variant below has the same shape.
     */
    public abstract void changeAdvancedOverlayAddedToView(
            NativeDorviFenAdvancedOverlay nativeDorviFenAdvancedOverlay,
            NativeDataCaptureView nativeDataCaptureView,
            boolean added );

    public abstract void changeBasicOverlayAddedToView(
            NativeDorviFenBasicOverlay nativeDorviFenBasicOverlay,
            NativeDataCaptureView nativeDataCaptureView,
            boolean added );

    /**
     * Both overlay creators take only the mode, matching the deserializer's requirement that a
     * mode exists before its overlays.
     */
    public abstract NativeDorviFenAdvancedOverlay createAdvancedOverlay(
            NativeDorviFen nativeDorviFen );

    public abstract NativeDorviFenBasicOverlay createBasicOverlay(
            NativeDorviFen nativeDorviFen );

    /**
     * Receives the context plus a string, the same string input createSettings takes without a
     * context.
     */
    public abstract NativeDorviFen createMode(
            NativeDataCaptureContext nativeDataCaptureContext,
            String text );

    public abstract NativeCameraSettings createRecommendedCameraSettings();

    public abstract NativeDorviFenSettings createSettings(
            String text );

    /**
     * These four update methods return void, unlike the deserializer's update methods, so their
     * changes appear on the object passed in.
     */
    public abstract void updateAdvancedOverlayFromJson(
            NativeDorviFenAdvancedOverlay nativeDorviFenAdvancedOverlay,
            NativeJsonValue nativeJsonValue );

    public abstract void updateBasicOverlayFromJson(
            NativeDorviFenBasicOverlay nativeDorviFenBasicOverlay,
            NativeJsonValue nativeJsonValue );

    public abstract void updateModeFromJson(
            NativeDorviFen nativeDorviFen,
            NativeJsonValue nativeJsonValue );

    public abstract void updateSettingsFromJson(
            NativeDorviFenSettings nativeDorviFenSettings,
            NativeJsonValue nativeJsonValue );
}
