// Stand-in for the keyboard engine SDK's data-capture payloads (not published): the fields the
// keyboard core maps into its capture events.
package com.syntellia.syremex.api.shared;

import com.syntellia.syremex.api.FLPoint;

public class DataCaptureSwipeFeature {
    public FLPoint point;
    public long timestamp;
    public String label;
}
