/*
 * Lists the licensed features as enum constants, and the order they are declared in sets each
 * one's ordinal.
 */
package com.belritra.datacapture.core.internal.sdk.capture;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

@DjinniGenerated
public enum NativeLicensedFeature {
    OCR,
    HIDE_LOGO,
    SHOW_TEST_LICENSE_MESSAGE,
    CASE,
    SHOW_MUST_GO_ONLINE_MESSAGE,
    AUGMENTED_REALITY,
    /**
     * With OCR at ordinal 0, this entry lands at ordinal 6, which matches its suffix, as each
     * NOT_SUPPORTED_n name matches its own position; removing or reordering any constant shifts
     * the ordinal of every constant after it.
     */
    NOT_SUPPORTED_6,
    NOT_SUPPORTED_7,
    ACTIVITY_PING_STATS_ADDON,
    ACTIVITY_PING,
    REGISTRATION,
    PARSER,
    NOT_SUPPORTED_12,
    NOT_SUPPORTED_13,
    BARCODE_CAPTURE,
    NOT_SUPPORTED_15,
    NOT_SUPPORTED_16,
    ANALYTICS,
    ANALYTICS_BATCH_MODE,
    ANALYTICS_SCAN_CONTENT,
    ANALYTICS_ONLINE_VERIFICATION,
    VALROTIX,
    AAMVA_ID_BARCODE_VERIFICATION,
    MAPPING_FOR_TRACKING,
    BARCODE_FIND,
    MANDATORY_REGISTRATION,
    FEATURE_TRACKING,
    ID_CAPTURE_VIZ,
    ID_CAPTURE_MRZ,
    ID_CAPTURE_BARCODE,
    BARCODE_SELECTION_AIM_TO_SCAN,
    BARCODE_SELECTION_TAP_TO_SCAN,
    BARCODE_COUNT,
    BARCODE_PICK,
    ID_VERIFICATION_DATA_COMPARISON,
    SMART_LABEL_BARCODE,
    SMART_LABEL_TEXT,
    VOIDED_ID_DETECTION,
    BARCODE_AR_FULL;
}
