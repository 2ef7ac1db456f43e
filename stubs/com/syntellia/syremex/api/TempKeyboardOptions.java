// Stand-in for the keyboard engine SDK's options of a temporary (pop-up) keyboard (not published).
package com.syntellia.syremex.api;

public class TempKeyboardOptions {
    public boolean alternateButtons;
    public boolean showOnSameRow;
    public boolean hideTempKeyboardButtons;
    public float verticalOffset;
    public int originIndex;
}
