package app.feedback3

import android.content.Intent
import app.base.Interactor
import app.events.EventSubject

interface EmailComposer : Interactor {
val events: EventSubject<Unit>
fun createEmailIntent(): Intent
/**
 * Emits a single Unit on events to signal completion.
 */
fun notifyComplete()
}
