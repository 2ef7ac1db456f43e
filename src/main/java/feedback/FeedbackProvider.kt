/*
 * A fun interface, so a lambda from Barcode to Feedback can implement it.
 */
package feedback

import barcode.Barcode

fun interface FeedbackProvider {
    fun feedbackFor(barcode: Barcode): Feedback
}
