/*
 * Builds a mailto view intent for feedback from resolved strings, and signals completion through
 * an event subject. createEmailIntent reads the lateinit resResolver, so resResolver must be set
 * before that call or the access throws.
 */
package app.feedback3

import android.content.Intent
import android.net.Uri
import app.di2.ViewBinder
import base.BasePresenter
import build.BuildInfo
import app.events.EventSubject
import resources.ResourceResolver
import strings.OverviewStrings
import javax.inject.Inject

class EmailComposerImpl(activityComponent: ViewBinder) : EmailComposer, BasePresenter() {

@Inject
lateinit var resResolver: ResourceResolver

private val emitter: EventSubject<Unit> = EventSubject.create()

init {
activityComponent.bindResults(this)
}

override fun createEmailIntent(): Intent = Intent(Intent.ACTION_VIEW).apply {
val defaultRecipient = resResolver.getString(OverviewStrings.Global_feedback_email_recipient)
val mailSubject = resResolver.getString(OverviewStrings.Global_feedback_email_subject)
val coreVersion: String = resResolver.getFormattedString(OverviewStrings.Global_core_version, BuildInfo.version)

// Each part is URI-encoded so that spaces, ampersands or question marks in the strings cannot
// break the query. The recipient goes in the to parameter, and the address part stays empty.
data = Uri.parse("mailto:?subject=" + Uri.encode(mailSubject) +
"&body=" + Uri.encode(coreVersion) +
"&to=" + Uri.encode(defaultRecipient))
}

override val events: EventSubject<Unit>
get() = emitter

/**
 * Emits one Unit on the same subject that events exposes.
 */
override fun notifyComplete() {
events.emit(Unit)
}
}
