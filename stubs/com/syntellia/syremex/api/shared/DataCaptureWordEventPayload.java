// Stand-in for the keyboard engine SDK's data-capture payloads (not published): the fields the
// keyboard core maps into its capture events.
package com.syntellia.syremex.api.shared;

public class DataCaptureWordEventPayload {
    public String originalWord;
    public String word;
    public long timestamp;
    public DataCaptureEventPayload.FLScoredWordCorrectionType autoCorrectionType;
    public long autoCorrectionNumber;
    public int isAutoCorrectedWord;
    public int isPredictedWord;
    public int isSwipeWord;
    public double uniP;
}
