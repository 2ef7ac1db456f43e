/*
 * Single-method callback that receives two ScanPair values through onPairChanged.
 */
package app.overlay5;

import hardwarekey.ScanPair;

public interface ViewPairListener {
    void onPairChanged(ScanPair element, ScanPair element2);
}
