package com.belritra.datacapture.barcode.spark.internal.module.serialization;

import com.belritra.datacapture.barcode.spark.internal.module.capture.NativeValroTix;
import com.belritra.datacapture.barcode.spark.internal.module.capture.NativeValroTixSettings;
import com.belritra.datacapture.core.internal.module.source.NativeCameraSettings;
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContext;
import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue;
import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

/**
 * Every step of building a NativeValroTix and its settings is abstract, so a subclass decides how
 * modes, settings and recommended camera settings are created and filled from JSON.
 */
@DjinniGenerated
public abstract class NativeValroTixDeserializerHelper {
    public abstract NativeValroTix createMode(NativeDataCaptureContext context);

    /**
     * Mode and settings come in separately, so settings can be applied to an existing mode.
     */
    public abstract void applySettings(NativeValroTix mode, NativeValroTixSettings settings);

    public abstract NativeValroTixSettings createSettings();

    public abstract void updateSettingsFromJson(NativeValroTixSettings settings, NativeJsonValue json);

    public abstract void updateModeFromJson(NativeValroTix mode, NativeJsonValue json);

    public abstract NativeCameraSettings createRecommendedCameraSettings();

}
