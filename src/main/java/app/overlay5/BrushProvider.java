package app.overlay5;

/**
 * Supplies e8.a_2 values for drawing barcodes: five are chosen per y6.a_2 barcode, six are fixed
 * for default, recognition and list states, and a flag reports whether highlighting is on.
 */
public interface BrushProvider {

    e8.a_2 getAcceptedNotInListBrush();

    e8.a_2 getBrushForFilter(y6.a_2 barcode);

    e8.a_2 getBrushForHighlight(y6.a_2 barcode);

    e8.a_2 getBrushForOrigin(y6.a_2 barcode);

    e8.a_2 getBrushForResult(y6.a_2 barcode);

    e8.a_2 getBrushForStatus(y6.a_2 barcode);

    e8.a_2 getDefaultBrush();

    e8.a_2 getNotInListBrush();

    e8.a_2 getRecognizedBrush();

    e8.a_2 getRejectedNotInListBrush();

    e8.a_2 getUnrecognizedBrush();

    boolean isHighlightEnabled();
}
