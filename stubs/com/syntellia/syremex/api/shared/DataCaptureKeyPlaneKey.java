// Stand-in for the keyboard engine SDK's data-capture payloads (not published): the fields the
// keyboard core maps into its capture events.
package com.syntellia.syremex.api.shared;

import co.quavinia.engine.lib.FLRect;
import com.syntellia.syremex.api.FLPoint;

public class DataCaptureKeyPlaneKey {
    public FLPoint center;
    public FLRect rectangle;
    public String label;
}
