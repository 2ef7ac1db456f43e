// Stand-in for the keyboard engine SDK's data-capture payloads (not published): the fields the
// keyboard core maps into its capture events.
package com.syntellia.syremex.api.shared;

import co.quavinia.engine.lib.FLRect;
import com.syntellia.syremex.api.FLPoint;

public class DataCaptureKeyStrokeEventPayload {
    public long pressTime;
    public long releaseTime;
    public DataCaptureEventPayload.FLKeyType keyType;
    public String keyText;
    public DataCaptureEventPayload.FLKeyArea keyArea;
    public int keyCode;
    public FLPoint keyPressBegin;
    public FLPoint keyPressEnd;
    public FLPoint keyCenter;
    public FLRect keyRectangle;
}
