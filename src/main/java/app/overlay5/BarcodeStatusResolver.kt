/*
 * Resolves the brush for a tracked barcode, or null, from its scan status and list status. Each
 * call runs up to two passes through selectByStatus, which picks one of five handlers from the two
 * statuses. The first pass yields a yes/no answer. When it is true, the second pass uses handlers
 * bound to the barcode. When it is false, the delegate's highlight setting picks one of two other
 * handler sets. Each pass's result is cast, so handlers must return the type that pass expects.
 */
package app.overlay5

import barcode.tracked.TrackedBarcode
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountNotInListStatus
import com.belritra.datacapture.barcode.la_2
import com.belritra.datacapture.barcode.zb_2
import delegation.BrushProviderDelegate
import java.util.concurrent.ConcurrentHashMap
import resolution.ActionResolver
import style.Brush

class BarcodeStatusResolver(
    delegate: BrushProviderDelegate
) : ActionResolver {

    private val delegate: BrushProvider = delegate

    private val scannedBarcodes = ConcurrentHashMap<Any, Any>()
    private val unscannedBarcodes = ConcurrentHashMap<Any, Any>()
    private val filteredOutBarcodes = ConcurrentHashMap<Any, Any>()
    private val notInListBarcodes = ConcurrentHashMap<Any, Any>()
    private val listedBarcodes = ConcurrentHashMap<Any, Any>()

    companion object {
        // Runs the handler that matches the barcode's scan status and list status.
        private fun selectByStatus(
            scanStatus: zb_2,
            listStatus: la_2,
            arg: Any,
            onScannedInList: (Any) -> Any?,
            onUnscanned: (Any) -> Any?,
            onNotInList: (Any) -> Any?,
            onFilteredOut: (Any) -> Any?,
            fallback: (Any) -> Any?
        ): Any? {
            // Branch order matters. SCANNED with NOT_USING_LIST or IN_LIST goes to the first
            // handler, and SCANNED with NOT_IN_LIST goes to onNotInList. SCANNED with any other
            // list status skips both later tests and lands in fallback. For UNSCANNED and
            // FILTERED_OUT the list status is never read.
            return when {
                scanStatus == zb_2.SCANNED &&
                    (listStatus == la_2.NOT_USING_LIST || listStatus == la_2.IN_LIST) ->
                    onScannedInList(arg)
                scanStatus == zb_2.SCANNED && listStatus == la_2.NOT_IN_LIST ->
                    onNotInList(arg)
                scanStatus == zb_2.UNSCANNED ->
                    onUnscanned(arg)
                scanStatus == zb_2.FILTERED_OUT ->
                    onFilteredOut(arg)
                else ->
                    fallback(arg)
            }
        }
    }

    override fun resolveAction(
        barcode: TrackedBarcode,
        scanStatus: zb_2,
        listStatus: la_2,
        notInListStatus: NativeBarcodeCountNotInListStatus
    ): Brush? {
        // The first-pass handlers yield a Boolean, or null, which counts as false.
        val presenceCheck = selectByStatus(
            scanStatus,
            listStatus,
            barcode,
            ScannedBrushGetter(this, barcode),
            PresenceFilter(this, barcode),
            StatusFilterPredicate(notInListStatus, this, barcode),
            FilteredOutNullLambda,
            ElseNullLambda
        ) as Boolean? ?: false

        // A true first pass selects handlers that each capture this barcode.
        if (presenceCheck) {
            return selectByStatus(
                scanStatus,
                listStatus,
                barcode,
                ProviderLookupAction(this, barcode),
                DefaultApp(this, barcode),
                NotInListStatusBrushGetter(notInListStatus, this, barcode),
                FilteredOutResultLambda,
                NullResultLambda
            ) as Brush?
        }

        // Reached only when the first pass gave false or null, so the delegate's highlight flag
        // decides which handler set builds the result.
        return if (delegate.isHighlightEnabled()) {
            selectByStatus(
                scanStatus,
                listStatus,
                barcode,
                ResultForwarder(this),
                UnscannedBrushGetter(this),
                StatusActionDispatcher(notInListStatus, this),
                TrackedBarcodeBrushGetter(this),
                OtherwiseBrushLambda
            ) as Brush?
        } else {
            // Unit is passed in place of the barcode, so none of these handlers receives the
            // barcode through their argument.
            selectByStatus(
                scanStatus,
                listStatus,
                Unit,
                ScannedListBrushGetter(this),
                UnrecognizedBrushGetter(this),
                NotInListBrushProvider(notInListStatus, this),
                FilteredOutBrushLambda,
                NullReturningLambda
            ) as Brush?
        }
    }
}
