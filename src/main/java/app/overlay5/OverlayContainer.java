/*
 * Lets a caller hand over a RelativeLayout through setContainer and ask the implementation to
 * show().
 */
package app.overlay5;

import android.widget.RelativeLayout;

public interface OverlayContainer {

    void show();

    void setContainer(RelativeLayout relativeLayout);
}
