package com.belritra.configs

import com.belritra.datacapture.core.source.VideoResolution

/**
 * Converts the SDK preset enumeration from the configuration into the matching
 * video resolution.
 */
internal fun ModeCameraResolutions.SdkPreset.toVideoResolution(): VideoResolution = when (this) {
    // Without an else branch, adding a preset to SdkPreset fails compilation until it is mapped
    // here.
    ModeCameraResolutions.SdkPreset.AUTO -> VideoResolution.AUTO
    ModeCameraResolutions.SdkPreset.HD -> VideoResolution.HD
    ModeCameraResolutions.SdkPreset.FULL_HD -> VideoResolution.FULL_HD
    ModeCameraResolutions.SdkPreset.UHD4K -> VideoResolution.UHD4K
}
