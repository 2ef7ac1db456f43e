/*
 * Lists the preset ArUco marker dictionaries available for selection; the constants carry no data
 * of their own, so declaration order fixes their ordinal values, and reordering them changes those
 * ordinals.
 */
package com.belritra.datacapture.barcode.data;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

@DjinniGenerated
public enum ArucoDictionaryPreset {
    /**
     * 4x4_250.
     */
    ARUCO_DICTIONARY_PRESET_4X4_250,
    /**
     * 5x5_50.
     */
    ARUCO_DICTIONARY_PRESET_5X5_50,
    /**
     * 5x5_100.
     */
    ARUCO_DICTIONARY_PRESET_5X5_100,
    /**
     * 5x5_250.
     */
    ARUCO_DICTIONARY_PRESET_5X5_250,
    /**
     * 5x5_1000.
     */
    ARUCO_DICTIONARY_PRESET_5X5_1000,
    /**
     * 5x5_1023.
     */
    ARUCO_DICTIONARY_PRESET_5X5_1023,
    /**
     * 6x6_250.
     */
    ARUCO_DICTIONARY_PRESET_6X6_250;
}
