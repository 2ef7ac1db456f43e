// Stand-in for the keyboard engine SDK's FLPoint (not published).
package com.syntellia.syremex.api;

public class FLPoint {
    public float x;
    public float y;

    public FLPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
