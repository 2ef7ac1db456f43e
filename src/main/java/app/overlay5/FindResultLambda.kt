/*
 * Forwards each find event unchanged to the w method of the b_2 instance supplied at construction.
 */
package app.overlay5

import app.find.FindEvent
import com.belritra.datacapture.barcode.internal.module.find.ui.b_2

internal class FindResultLambda(val findView: b_2) : Function1<FindEvent, Unit> {

    override fun invoke(p1: FindEvent) {
        findView.w(p1)
    }
}
