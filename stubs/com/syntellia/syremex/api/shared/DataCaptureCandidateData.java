// Stand-in for the keyboard engine SDK's data-capture payloads (not published): the fields the
// keyboard core maps into its capture events.
package com.syntellia.syremex.api.shared;

public class DataCaptureCandidateData {
    public String candidate;
    public double shapeProb;
    public double finalProb;
}
