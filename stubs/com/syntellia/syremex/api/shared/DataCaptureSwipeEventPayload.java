// Stand-in for the keyboard engine SDK's data-capture payloads (not published): the fields the
// keyboard core maps into its capture events.
package com.syntellia.syremex.api.shared;

import java.util.List;

public class DataCaptureSwipeEventPayload {
    public String context;
    public List<DataCaptureSwipeFeature> features;
    public String word;
    public String selectedSuggestion;
    public String layout;
    public long timestamp;
    public List<DataCaptureCandidateData> candidates;
}
