/*
 * Fills one int array, indexed by ClusteringMode ordinal, when the class is initialized; each
 * listed constant gets a 1-based number and every other slot stays 0.
 */
package app.overlay5;

import com.belritra.datacapture.core.data.ClusteringMode;

// Ordinal lookup table for switches over ClusteringMode.
public abstract class ClusteringModeSwitchMap {
    public static final int[] $SwitchMap$com$belritra$datacapture$core$data$ClusteringMode;

    static {
        // Sized from values() at run time, so every ordinal of the loaded enum is a valid index.
        int[] iArr = new int[ClusteringMode.values().length];
        // If a constant is absent at run time, the NoSuchFieldError is swallowed and its slot
        // keeps 0, so the remaining entries are still filled.
        try {
            iArr[ClusteringMode.DISABLED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ClusteringMode.AUTO.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ClusteringMode.MANUAL.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // Example: the slot at AUTO_WITH_MANUAL_CORRECTION's ordinal holds 4.
            iArr[ClusteringMode.AUTO_WITH_MANUAL_CORRECTION.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$belritra$datacapture$core$data$ClusteringMode = iArr;
    }
}
