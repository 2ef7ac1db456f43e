/*
 * Builds the three-button map for the barcode count overlay popup. Each entry pairs a ButtonType
 * (index, icon, primary and secondary text from the labels) with a tap handler wrapping the same
 * CountPopupListener. Only the second button's icon depends on the color scheme.
 */
package app.overlay5;

import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountBasicOverlayColorScheme;

import java.util.Map;

import app.countlabels.SettingsAction;
import app.unsigned.s_2;
import app.unsigned.z_2;
import kd.Q_2;
import kotlin.NoWhenBranchMatchedException;

public final class ColorSchemeMapFactory {
    /**
     * The int argument is ignored; this only runs the private constructor.
     */
    public ColorSchemeMapFactory(int marker) {
        this();
    }

    private ColorSchemeMapFactory() {
    }

    public static final Map buildColorMap(SettingsAction labels, NativeBarcodeCountBasicOverlayColorScheme scheme, CountPopupListener countPopupListener) {
        int firstIcon = DrawableResourceIds.drawableRes56;
        String firstPrimaryText = labels.getFirstButtonPrimaryText();
        String firstSecondaryText = labels.getFirstButtonSecondaryText();
        // Button 0 uses a fixed icon and the first pair of texts, and its tap goes to
        // RejectTapRef.
        s_2 firstEntry = z_2.a(new ButtonType(0, firstIcon, firstPrimaryText, firstSecondaryText),
                new RejectTapRef(countPopupListener));

        int unregisterBuiltinObservers;
        // DEFAULT selects drawableRes49 and ACCESSIBLE selects drawableRes51; any other value
        // throws NoWhenBranchMatchedException, and a null scheme makes the switch itself throw
        // NullPointerException.
        switch (scheme) {
            case DEFAULT:
                unregisterBuiltinObservers = DrawableResourceIds.drawableRes49;
                break;
            case ACCESSIBLE:
                unregisterBuiltinObservers = DrawableResourceIds.drawableRes51;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        s_2[] entries = new s_2[3];
        entries[0] = firstEntry;
        entries[1] = z_2.a(new ButtonType(1, unregisterBuiltinObservers, labels.getSecondButtonPrimaryText(), labels.getSecondButtonSecondaryText()),
                new AcceptTapAdapter(countPopupListener));
        entries[2] = z_2.a(new ButtonType(2, DrawableResourceIds.drawableRes55, labels.getThirdButtonPrimaryText(), labels.getThirdButtonSecondaryText()),
                new ThirdButtonTapAdapter(countPopupListener));
        // The entries are passed to Q_2.k in button order 0, 1, 2, and its result is returned as
        // the Map.
        return Q_2.k(entries);
    }
}
