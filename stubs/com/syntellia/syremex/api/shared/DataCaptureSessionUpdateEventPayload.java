// Stand-in for the keyboard engine SDK's data-capture payloads (not published): the fields the
// keyboard core maps into its capture events.
package com.syntellia.syremex.api.shared;

import com.syntellia.syremex.api.FLEnums;

public class DataCaptureSessionUpdateEventPayload {
    public double timeZone;
    public String layout;
    public FLEnums.FLTextFieldType textField;
    public String language;
    public String languageVersion;
    public String appContext;
    public String schemaVersion;
    public int keyboardAreaWidth;
    public int keyboardAreaHeight;
    public double screenWidthMm;
    public double screenHeightMm;
    public int screenWidthPx;
    public int screenHeightPx;
    public long startTimestamp;
    public long endTimestamp;
    public String sessionText;
}
