/*
 * Declares a feedback-email view model that builds the mail intent and signals completion through
 * events.
 */
package app.feedback3

import android.content.Intent
import base.BaseViewModel
import app.events.EventSubject

interface EmailComposer : BaseViewModel {
val events: EventSubject<Unit>
fun createEmailIntent(): Intent
fun notifyComplete()
}
